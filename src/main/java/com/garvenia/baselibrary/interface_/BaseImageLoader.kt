/*
 * Adds nothing to IBaseImageLoader; concrete loaders such as AppGlideImageLoader extend it.
 */
package com.garvenia.baselibrary.interface_

abstract class BaseImageLoader : IBaseImageLoader
