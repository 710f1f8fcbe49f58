/*
 * Declares an empty class with no fields or methods.
 */
package com.soldevik.mall.constant;

public class StatusEnum {
}
