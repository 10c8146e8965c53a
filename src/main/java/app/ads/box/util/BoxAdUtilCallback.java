package app.ads.box.util;

import app.player.util.Marker;

public class BoxAdUtilCallback implements Marker {
}
