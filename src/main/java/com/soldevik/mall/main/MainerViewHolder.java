/*
 * An empty ViewModel subclass that holds no state and defines no behavior.
 */
package com.soldevik.mall.main;

import androidx.lifecycle.ViewModel;

public class MainerViewHolder extends ViewModel {
}
