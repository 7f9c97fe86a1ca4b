package com.garnonex.facetoface.bean;

import java.io.Serializable;

/**
 * The zt_info part of a course set. Nothing reads its content.
 */
public class ZtInfo implements Serializable {
}
