/*
 * Pages through rooms with one DeviceListFragment per room, each told its room id. setData keeps a
 * list of fragments that only grows and reuses them by index, so refreshing with the same or fewer
 * rooms updates ids rather than making new fragments. The page count follows the room list, not
 * the fragment list. setPrimaryItem records the visible fragment for getCurrentFragment.
 */
package com.mivivel.smart.heatpump.view.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.mivivel.smart.heatpump.utils.MapUtils;
import com.mivivel.smart.heatpump.view.fragment.device.DeviceListFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import timber.log.Timber;

public class RoomPagerAdapter extends FragmentStatePagerAdapter {

    private List<DeviceListFragment> fragments = new ArrayList<>();

    private List<HashMap<String, Object>> roomList;
    private DeviceListFragment currentFragment;

    public RoomPagerAdapter(@NonNull FragmentManager fm, int behavior) {
        super(fm, behavior);
    }

    public void setData(List<HashMap<String, Object>> roomList) {

        // A null list is treated as empty, so getCount returns 0 and no fragment is touched.
        if(roomList == null) {
            roomList = new ArrayList<>();
        }

        this.roomList = roomList;

        if(roomList != null && !roomList.isEmpty()) {
            for(int i = 0; i < this.roomList.size(); i++) {

                DeviceListFragment fragment;

                // Only fragments past the end of the list are created and appended; e.g. going
                // from 2 rooms to 3 creates just the third.
                if(i >= fragments.size()) {
                    fragment = new DeviceListFragment();
                    fragments.add(fragment);
                }
                else {
                    fragment = fragments.get(i);

                    if(fragment == null) {
                        fragment = new DeviceListFragment();
                        fragments.add(fragment);
                    }
                }

                Timber.d("set data domainId = " + MapUtils.getLong("id", this.roomList.get(i)));
                // The id comes from the entry's "id" key and is also pushed into reused fragments,
                // which is how an existing page switches to another room.
                fragment.setRoomId(MapUtils.getLong("id", this.roomList.get(i)));

            }
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return roomList == null ? 0 : roomList.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return (String) roomList.get(position).get("name");
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        currentFragment = (DeviceListFragment) object;
        super.setPrimaryItem(container, position, object);
    }

    public DeviceListFragment getCurrentFragment() {
        return currentFragment;
    }

    public DeviceListFragment getFragmentByPosition(int position) {

        if (position >= 0 && position < fragments.size()) {
            return fragments.get(position);
        }

        return null;
    }

}
