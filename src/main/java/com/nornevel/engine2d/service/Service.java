/*
 * Empty base type; ServiceLocator stores and returns instances of its subclasses.
 */
package com.nornevel.engine2d.service;

public class Service {

}
