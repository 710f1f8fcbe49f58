/*
 * Holds integer ids for named binding variables, numbered from 0 with _all first and the rest in
 * alphabetical order.
 */
package com.soldevik.mall;

public class BR {
  public static final int _all = 0;

  public static final int activity = 1;

  public static final int adapter = 2;

  public static final int advertisementItemBindingAdapter = 3;

  public static final int goodsListItemBindingAdapter = 4;

  public static final int info2_visibility = 5;

  public static final int info_visibility = 6;

  public static final int mainHouse3RecyViewHolder = 7;

  public static final int user_visibility = 8;

  public static final int viewModel = 9;
}
