/*
 * Empty class with no fields or methods.
 */
package com.brivovel.minle.bean;

public class LogoutBean {
}
