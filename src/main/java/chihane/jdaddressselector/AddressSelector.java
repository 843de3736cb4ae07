/*
 * Runs the picker as a state machine over four levels: selected holds each level's pick, levelData
 * each level's list, and currentLevel says which list the ListView shows. A pick clears every
 * deeper level and asks the provider for the next list through a Receiver. The Receiver hands the
 * answer to onLevelData on the main thread, which either shows it or, when it is null or empty,
 * reports the picks through finish. updateTabs runs after each change, so tab visibility, text and
 * colour follow selected and levelData.
 */
package chihane.jdaddressselector;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import chihane.jdaddressselector.model.City;
import chihane.jdaddressselector.model.County;
import chihane.jdaddressselector.model.Province;
import chihane.jdaddressselector.model.Street;

/**
 * A four-level address picker (province, city, county, street). A row of tabs shows what has been
 * picked so far; the list below shows the choices of the current level. Picking an item asks the
 * provider for the next level; when a level comes back empty the address is complete and the
 * listener is told. A tab jumps back to its level.
 */
public class AddressSelector {

  /**
   * These values double as indexes into tabs, selected and levelData, so they must stay 0 to 3 in
   * order, with LEVELS equal to their count.
   */
  private static final int PROVINCE = 0;
  private static final int CITY = 1;
  private static final int COUNTY = 2;
  private static final int STREET = 3;
  private static final int LEVELS = 4;
  private static final String HINT = "请选择";

  private final Context context;
  /**
   * Bound to the main looper so a Receiver can move provider answers from any thread onto the UI
   * thread.
   */
  private final Handler handler = new Handler(Looper.getMainLooper());
  private final View view;
  private final TextView[] tabs = new TextView[LEVELS];
  private final ListView listView;

  /** The choices of each level as last provided. */
  private final List<List<?>> levelData = new ArrayList<>();
  /** The item picked at each level, or null. */
  private final Object[] selected = new Object[LEVELS];
  private int currentLevel = PROVINCE;

  private AddressProvider addressProvider;
  private OnAddressSelectedListener listener;

  public AddressSelector(Context context) {
    this.context = context;
    // One empty list per level is added before anything reads levelData, so get(level) never goes
    // out of range.
    for (int i = 0; i < LEVELS; i++) {
      levelData.add(new ArrayList<Object>());
    }
    LinearLayout root = new LinearLayout(context);
    root.setOrientation(LinearLayout.VERTICAL);
    LinearLayout tabBar = new LinearLayout(context);
    tabBar.setOrientation(LinearLayout.HORIZONTAL);
    // 12 dp in pixels: at density 3.0 this is 36 px.
    int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
    for (int i = 0; i < LEVELS; i++) {
      // A final copy so each tab's listener keeps its own level index.
      final int level = i;
      TextView tab = new TextView(context);
      tab.setPadding(padding, padding, padding, padding);
      tab.setGravity(Gravity.CENTER);
      tab.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          showLevel(level);
        }
      });
      tabs[i] = tab;
      tabBar.addView(tab);
    }
    root.addView(tabBar);
    listView = new ListView(context);
    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        // The adapter was built from this same list by showLevel, so position points at the item
        // whose name was tapped.
        onItemPicked(levelData.get(currentLevel).get(position));
      }
    });
    root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    view = root;
    // Every pick is still null, so only the province tab shows, with the hint.
    updateTabs();
  }

  public View getView() {
    return view;
  }

  public void setOnAddressSelectedListener(OnAddressSelectedListener listener) {
    this.listener = listener;
  }

  /**
   * Starts over at the province level with this provider's data.
   */
  public void setAddressProvider(AddressProvider addressProvider) {
    this.addressProvider = addressProvider;
    // Clearing the picks also makes a pending city, county or street Receiver from earlier see a
    // changed parent and drop its answer.
    for (int i = 0; i < LEVELS; i++) {
      selected[i] = null;
    }
    addressProvider.provideProvinces(new Receiver<Province>(PROVINCE));
  }

  private void onItemPicked(Object item) {
    // Deeper picks and lists are cleared, so a street of another county can neither be shown nor
    // reported.
    selected[currentLevel] = item;
    for (int i = currentLevel + 1; i < LEVELS; i++) {
      selected[i] = null;
      levelData.get(i).clear();
    }
    updateTabs();
    // Without a provider the pick is recorded, but nothing deeper can load.
    if (addressProvider == null) {
      return;
    }
    if (item instanceof Province) {
      addressProvider.provideCitiesWith(((Province) item).id, new Receiver<City>(CITY));
    } else if (item instanceof City) {
      addressProvider.provideCountiesWith(((City) item).id, new Receiver<County>(COUNTY));
    } else if (item instanceof County) {
      addressProvider.provideStreetsWith(((County) item).id, new Receiver<Street>(STREET));
    } else {
      finish();
    }
  }

  private void onLevelData(int level, List<?> data) {
    // A second guard besides the Receiver's check, for answers whose level above has since been
    // cleared.
    if (level != PROVINCE && selected[level - 1] == null) {
      return; // the pick this list answers has been undone meanwhile
    }
    // An empty deeper list means the previous pick was the last level: for a city with no
    // counties, finish reports county and street as null while currentLevel stays on the city
    // list.
    if (data == null || data.isEmpty()) {
      if (level == PROVINCE) {
        levelData.get(PROVINCE).clear();
        showLevel(PROVINCE);
      } else {
        finish();
      }
      return;
    }
    levelData.get(level).clear();
    // The raw cast lets the provider's typed list go into a List<?> slot.
    levelData.get(level).addAll((List) data);
    showLevel(level);
  }

  private void finish() {
    if (listener != null) {
      // Each slot is filled only from its own level's list, so these casts match; unpicked levels
      // pass null.
      listener.onAddressSelected((Province) selected[PROVINCE], (City) selected[CITY],
          (County) selected[COUNTY], (Street) selected[STREET]);
    }
  }

  private void showLevel(int level) {
    // A level without a list is not entered, so the view stays put; only the province level can be
    // shown empty.
    if (level != PROVINCE && levelData.get(level).isEmpty()) {
      return;
    }
    currentLevel = level;
    List<String> names = new ArrayList<>();
    for (Object item : levelData.get(level)) {
      names.add(nameOf(item));
    }
    listView.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, names));
    updateTabs();
  }

  private void updateTabs() {
    for (int i = 0; i < LEVELS; i++) {
      // && binds tighter than ||, so the province tab always shows, and a deeper tab only when the
      // level above has a pick and this level has a list.
      boolean reachable = i == PROVINCE || selected[i - 1] != null && !levelData.get(i).isEmpty();
      tabs[i].setVisibility(reachable ? View.VISIBLE : View.GONE);
      tabs[i].setText(selected[i] != null ? nameOf(selected[i]) : HINT);
      tabs[i].setTextColor(i == currentLevel ? Color.RED : Color.BLACK);
    }
  }

  private static String nameOf(Object item) {
    if (item instanceof Province) {
      return ((Province) item).name;
    } else if (item instanceof City) {
      return ((City) item).name;
    } else if (item instanceof County) {
      return ((County) item).name;
    } else if (item instanceof Street) {
      return ((Street) item).name;
    }
    // Falls back to the item's own string for any other type.
    return String.valueOf(item);
  }

  /** Delivers a level's list on the main thread, whichever thread the provider answers on. */
  private class Receiver<T> implements AddressProvider.AddressReceiver<T> {
    private final int level;
    /** The pick this list answers, or null at the province level. */
    private final Object parent;

    Receiver(int level) {
      this.level = level;
      // Snapshots the pick this request answers, so the answer can later be matched to it.
      this.parent = level == PROVINCE ? null : selected[level - 1];
    }

    private void deliver(List<T> data) {
      // Compared by identity: pick province A, then B before A's cities arrive, and A's Receiver
      // sees selected[0] is B and drops them.
      if (level == PROVINCE || selected[level - 1] == parent) {
        onLevelData(level, data);
      }
    }

    @Override
    public void send(final List<T> data) {
      // On the main thread the answer is handled at once, even during the provide call itself.
      if (Looper.myLooper() == Looper.getMainLooper()) {
        deliver(data);
      } else {
        handler.post(new Runnable() {
          @Override
          public void run() {
            deliver(data);
          }
        });
      }
    }
  }
}
