package com.selravik.ikano.store;

/**
 * Empty placeholder class.
 */
public class DataBindingTriggerClass {

}
