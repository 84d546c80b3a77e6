/*
 * Integer ids for bindable properties; the mapper's InnerBrLookup names each id.
 */
package com.solvavex.voicefy;

public class BR {
  public static final int _all = 0;

  public static final int onItemClick = 1;

  public static final int viewModel = 2;
}
