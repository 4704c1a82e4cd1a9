/*
 * Gives each bindable property name a distinct int id, running without gaps from 0 to 18.
 */
package com.lanlatix.driver;

public class BR {
  /**
   * _all takes 0, ahead of the named properties, which take 1 to 18 in alphabetical order of their
   * names.
   */
  public static final int _all = 0;

  public static final int adapter = 1;

  public static final int attachment = 2;

  public static final int bankCode = 3;

  public static final int bcaNumber = 4;

  public static final int file = 5;

  public static final int invalid = 6;

  public static final int item = 7;

  public static final int listener = 8;

  public static final int location = 9;

  public static final int manageViewModel = 10;

  public static final int parentViewModel = 11;

  public static final int position = 12;

  public static final int quote = 13;

  public static final int summary = 14;

  public static final int title = 15;

  public static final int type = 16;

  public static final int viewModel = 17;

  public static final int width = 18;
}
