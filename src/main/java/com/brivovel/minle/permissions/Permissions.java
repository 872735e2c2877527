package com.brivovel.minle.permissions;

/**
 * Package-private, so only this package can see these states.
 */
enum Permissions {
    GRANTED,    //同意
    DENIED,     //被拒绝
    NOT_FOUND   //没有找到

}
