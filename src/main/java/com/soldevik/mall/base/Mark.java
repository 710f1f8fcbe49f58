package com.soldevik.mall.base;

/**
 * Marker interface for the legacy request runners (NetRun); it declares nothing.
 */
public interface Mark {
}
