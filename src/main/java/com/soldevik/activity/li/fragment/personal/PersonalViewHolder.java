/*
 * An empty lifecycle ViewModel that declares no state of its own.
 */
package com.soldevik.activity.li.fragment.personal;

import androidx.lifecycle.ViewModel;

public class PersonalViewHolder extends ViewModel {
}
