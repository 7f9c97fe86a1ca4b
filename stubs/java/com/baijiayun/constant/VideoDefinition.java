// Stand-in for the BaijiaYun SDK's VideoDefinition: the definitions the app lists as preferred.
package com.baijiayun.constant;

public enum VideoDefinition {
    SD, HD, SHD, _720P, _1080P
}
