package com.baidu.location.indoor;

import com.baidu.location.BDLocation;

import java.util.Date;

/**
 * Receives dead-reckoning steps and turns each accepted step into an indoor location result.
 */
class DeadReckoningListener implements l.a {

	final e indoorLocator;

	DeadReckoningListener(e locator) {
		indoorLocator = locator;
	}

	/**
	 * Synchronized on this listener, so steps are handled one at a time. Steps are ignored while n
	 * is false.
	 */
	public synchronized void a(double x, double y, double direction, long time) {
		if(!indoorLocator.n) {
		} else {
			indoorLocator.J = 0.4D;
			indoorLocator.ad.a(x, y, direction, time);
			double[] result = com.baidu.location.indoor.mapversion.a.a.a(indoorLocator.w, x, y,
					direction);
			// Only a result whose first element is 0 is used. The setters below read indexes 1, 2,
			// 5, 6 and 8, so the array must have at least 9 elements.
			if(result != null && result[0] != -1.0D &&
					result[0] == 0.0D) {
				indoorLocator.I = result[2];
				indoorLocator.H = result[1];
				// M is cleared once it holds more than 50 entries, so it never grows past 51.
				if(indoorLocator.M.size() > 50) {
					indoorLocator.M.clear();
				}

				indoorLocator.M.add(indoorLocator.new h(indoorLocator
						.j.d(), x, direction, y));
				indoorLocator.u++;

				// Any exception while building or sending the result drops this step without
				// output and without the d() check.
				try {
					BDLocation location = new BDLocation();
					location.setLocType(161);
					location.setLatitude(result[2]);
					location.setLongitude(result[1]);
					location.setDirection((float)direction);
					Date now = new Date();
					location.setTime(indoorLocator.b_3.format(now));
					location.setFloor(indoorLocator.w);
					location.setBuildingID(indoorLocator.x);
					location.setBuildingName(indoorLocator.z_2);
					location.setParkAvailable(indoorLocator.C);
					location.setIndoorLocMode(true);
					if(indoorLocator.T) {
						location.setRadius((float)8);
					} else {
						location.setRadius((float)15);
					}

					location.setFusionLocInfo("res", result);
					location.setRadius((float)result[5]);
					location.setDirection((float)result[6]);
					location.setSpeed((float)result[8]);
					location.setNetworkLocationType("dr");
					// The copy tagged "dr2" goes to U or access$4500. The "dr" original is checked
					// against ad with the radius from result[5].
					BDLocation drLocation = new BDLocation(location);
					drLocation.setNetworkLocationType("dr2");
					if(indoorLocator.U != null
							&& indoorLocator.U.c()) {
						indoorLocator.U.a(drLocation);
					} else {
						e.access$4500(indoorLocator, drLocation, 21);
					}

					if(!e.e_2.access$3600(indoorLocator.ad, location, result[5], "dr")) {
						indoorLocator.d();
					}
					return;
				} catch (Exception ex) {
				}
			}

		}
	}
}
