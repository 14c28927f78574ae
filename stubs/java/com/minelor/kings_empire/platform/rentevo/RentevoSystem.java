// Stand-in for the publisher platform's system screen; the game only tells it apart from its own screens.
package com.minelor.kings_empire.platform.rentevo;

import android.app.Activity;

public class RentevoSystem extends Activity {
}
