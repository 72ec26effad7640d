package com.baidu.location.indoor;

import com.baidu.location.BDLocation;

/**
 * Forwards each location result to the indoor locator only while f() is true, but always runs the
 * staleness check at the end.
 */
class LocationResultListener implements o.a {

	final e indoorLocator;

	LocationResultListener(e locator) {
		indoorLocator = locator;
	}

	public void a(BDLocation location) {
		if( indoorLocator.f()) {
			// If ad.c is more than 20 s old while ad.e_3 is under 10 s old, the result is reported
			// as type 61 with floor and building fields cleared.
			if( indoorLocator.ad != null && System.currentTimeMillis() -
					indoorLocator.ad.c > 20000L && System.currentTimeMillis() -
					indoorLocator.ad.e_3 < 10000L) {
				location.setLocType(61);
				location.setFloor(null);
				location.setBuildingID(null);
				location.setBuildingName(null);
			}

			// The copy is taken after the clearing above, so both copies carry it. Only the copy
			// gets the GPS fields, and the original goes to ae.
			BDLocation fusedLocation = new BDLocation(location);
			if(com.baidu.location.f.f.a().k()) {
				String gpsResult = com.baidu.location.f.f.a().g();
				if(gpsResult != null) {
					BDLocation gpsLocation = new BDLocation(gpsResult);
					fusedLocation.setLocType(61);
					fusedLocation.setSatelliteNumber(gpsLocation.getSatelliteNumber());
					fusedLocation.setSpeed(gpsLocation.getSpeed());
					fusedLocation.setAltitude(gpsLocation.getAltitude());
					fusedLocation.setDirection(gpsLocation.getDirection());
				}
			}

			e.access$4500(indoorLocator, fusedLocation, 29);
			indoorLocator.ae.a(location);
		}

		long now = System.currentTimeMillis();
		// This runs whether or not f() is true. It calls d() once both ad.c and ad.e_3 are more
		// than 30 s old.
		if(indoorLocator.ad != null && now - indoorLocator.ad.c > 30000L &&
				now - indoorLocator.ad.e_3 > 30000L) {
			indoorLocator.d();
		}

	}
    
}
