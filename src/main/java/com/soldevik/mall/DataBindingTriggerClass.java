/*
 * An empty public class with no fields, methods or behaviour.
 */
package com.soldevik.mall;

public class DataBindingTriggerClass {

}
