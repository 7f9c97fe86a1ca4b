/*
 * Declares an empty public class with no fields or methods.
 */
package com.garnonex.facetoface;

public class DataBindingInfo
{
}
