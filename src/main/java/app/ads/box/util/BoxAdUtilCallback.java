package app.ads.box.util;

import app.callbacks.MarkerJ;

public class BoxAdUtilCallback implements MarkerJ {
}
