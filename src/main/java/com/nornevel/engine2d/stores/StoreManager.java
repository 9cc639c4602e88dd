/*
 * Extends the raw TmpStore type and adds no members of its own.
 */
package com.nornevel.engine2d.stores;

public class StoreManager extends TmpStore {

}
