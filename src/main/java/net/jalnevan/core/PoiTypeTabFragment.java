/*
 * One tab of the POI type picker: a multiple-choice list of the child types of the category at its
 * tab index. Row 0 acts as a select-all row, and clicks write the checked state straight into the
 * shared PoiType objects, which PrimaryMapActivity later saves. When the category is tied to an
 * inactive purchase item, the list is shown unchecked and disabled.
 */
package net.jalnevan.core;

import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

import java.util.List;

import net.jalnevan.core.poi.PoiType;
import net.jalnevan.core.poi.Selection;

public class PoiTypeTabFragment extends ListFragment {

    private int tabIndex = 0;

    /**
     * The index travels in the arguments bundle so it survives when the system recreates the
     * fragment.
     */
    public static PoiTypeTabFragment newInstance(int index) {
        PoiTypeTabFragment fragment = new PoiTypeTabFragment();
        Bundle args = new Bundle();
        args.putInt("key.tab.num", index);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Names follow the child list order, so list row i always matches child i.
     */
    private String[] getTabItemNames(int index) {

        List pl = ((PoiType) BaseActivity.poiCategories.get(index)).getPoiTypeList();
        String[] names = new String[pl.size()];
        for (int i = 0; i < pl.size(); i++)
            names[i] = ((PoiType) pl.get(i)).getName();

        return names;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(LayoutResources.activity_poi_type, viewGroup, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Without arguments the tab falls back to index 1, not 0.
        tabIndex = getArguments() != null ? getArguments().getInt("key.tab.num") : 1;
    }

    @Override
    public void onListItemClick(ListView listView, View v, int position, long id) {

        List pl = ((PoiType) BaseActivity.poiCategories.get(tabIndex)).getPoiTypeList();
        boolean isItemChecked = true;

        // Tapping row 0 copies its new state to every child, row 0 included. Otherwise only the
        // tapped child is updated, and row 0 is checked only if every row from 1 on is checked;
        // for example with row 1 checked and row 2 unchecked, row 0 ends unchecked.
        if (position == 0) {
            isItemChecked = listView.isItemChecked(0);
            for (int i = 0; i < pl.size(); i++) {
                ((PoiType) pl.get(i)).setSelected(isItemChecked);
                listView.setItemChecked(i, isItemChecked);
            }

        } else {
            for (int i = 1; i < pl.size(); i++) {
                if (i == position)
                    ((PoiType) pl.get(i)).setSelected(listView.isItemChecked(i));
                if (!listView.isItemChecked(i))
                    isItemChecked = false;

            }
            ((PoiType) pl.get(0)).setSelected(isItemChecked);
            listView.setItemChecked(0, isItemChecked);
        }

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {

        super.onActivityCreated(savedInstanceState);
        String[] names = getTabItemNames(tabIndex);
        ListAdapter listAdapter = new StripedArrayAdapter(getActivity(),
                LayoutResources.simple_list_item_multiple_choice_custom, names);
        setListAdapter(listAdapter);
        ListView listView = getListView();
        listView.setItemsCanFocus(false);
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        List pl = ((PoiType) BaseActivity.poiCategories.get(tabIndex)).getPoiTypeList();
        // The chained assignment also resets the shared static flag to false before this tab
        // computes its local value.
        boolean hasPendingSelection = BaseActivity.hasPendingSelection = false;

        for (Object o : BaseActivity.purchaseItems) {
            Selection obj = (Selection) o;
            // Each pass overwrites the local flag, so its value after the loop reflects only the
            // last purchase item.
            hasPendingSelection = obj.getSortOrder() == ((PoiType) BaseActivity.poiCategories.get(tabIndex)).getId() && !obj.isActive();
        }

        for (int i = 0; i < pl.size(); i++) {
            PoiType poiType = (PoiType) pl.get(i);
            poiType.setSelectedSingly(false);
            // A disabled list ignores taps, so a locked category's selections cannot change here;
            // its rows are shown unchecked without touching isSelected.
            listView.setEnabled(!hasPendingSelection);
            if (hasPendingSelection)
                listView.setItemChecked(i, false);
            else
                listView.setItemChecked(i, poiType.isSelected());
        }
        getListView().setOnItemLongClickListener(new PoiTypeLongClickListener(this));
    }
}
