/*
 * Callback that receives the type of a hint bubble the user tapped.
 */
package com.minelor.kings_empire.citymap;

public interface HintListener {

  void onHintSelected(int type);

}
