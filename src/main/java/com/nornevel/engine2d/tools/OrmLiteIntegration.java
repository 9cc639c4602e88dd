/*
 * Empty class with no fields or methods.
 */
package com.nornevel.engine2d.tools;

public class OrmLiteIntegration {

}
