/*
 * Holds a public list of tab titles inside a lifecycle ViewModel.
 */
package com.soldevik.activity.li.fragment.loveFragment;

import androidx.lifecycle.ViewModel;

import java.util.ArrayList;

public class LoveFramgentViewHolder extends ViewModel {
    public ArrayList<String> tabList = new ArrayList<>();
}
