/*
 * Maps layout resource ids and root-view tags to the binding class for each of three activity
 * layouts. A layout id is first translated through INTERNAL_LAYOUT_ID_LOOKUP into a small local
 * number. The root view's tag must then match that layout's expected tag string before a binding
 * is built. getLayoutId does the reverse lookup from tag to resource id, convertBrIdToString names
 * a BR id, and collectDependencies adds the base-adapters mapper. All lookup tables are static and
 * are filled once in static initialisers.
 */
package com.solvavex.voicefy;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solvavex.voicefy.databinding.ActivityConvertTextBindingImpl;
import com.solvavex.voicefy.databinding.ActivityPlayAudioBindingImpl;
import com.solvavex.voicefy.databinding.ActivitySplashBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_ACTIVITYCONVERTTEXT = 1;

  private static final int LAYOUT_ACTIVITYPLAYAUDIO = 2;

  private static final int LAYOUT_ACTIVITYSPLASH = 3;

  /**
   * Keys are R.layout ids and values are the local constants 1 to 3. An absent key reads back as
   * 0, which getDataBinder treats as a layout it does not handle.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(3);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solvavex.voicefy.R.layout.activity_convert_text, LAYOUT_ACTIVITYCONVERTTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solvavex.voicefy.R.layout.activity_play_audio, LAYOUT_ACTIVITYPLAYAUDIO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solvavex.voicefy.R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown layout id yields 0, skips the whole block and reaches the null return; a known
    // one continues to the tag check.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // A known layout whose root view has no tag is an error rather than a null result, because
      // the tag is what confirms the layout version.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYCONVERTTEXT: {
          // Only this exact tag string is accepted, so a view carrying another layout's tag, such
          // as layout/activity_play_audio_0, throws instead of being bound to the wrong class.
          if("layout/activity_convert_text_0".equals(tag)) {
            return new ActivityConvertTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_convert_text is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPLAYAUDIO: {
          if("layout/activity_play_audio_0".equals(tag)) {
            return new ActivityPlayAudioBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_play_audio is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSPLASH: {
          if("layout/activity_splash_0".equals(tag)) {
            return new ActivitySplashBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup. Otherwise only the first view's tag is
    // checked, and even a known layout ends in null.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag maps to 0, the same value as an unknown tag.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // A tag missing from the map gives null, which is turned into 0 rather than unboxed; for
    // example, layout/activity_splash_0 gives R.layout.activity_splash.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray returns null for an id it lacks, so 2 gives "viewModel" and 3 gives null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // This mapper declares exactly one dependency.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holding the table in a nested class defers building it until convertBrIdToString first reads
   * it.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "onItemClick");
      sKeys.put(2, "viewModel");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * The keys are the same tag strings that getDataBinder compares against, so both directions
     * stay consistent only if they are edited together.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(3);

    static {
      sKeys.put("layout/activity_convert_text_0", com.solvavex.voicefy.R.layout.activity_convert_text);
      sKeys.put("layout/activity_play_audio_0", com.solvavex.voicefy.R.layout.activity_play_audio);
      sKeys.put("layout/activity_splash_0", com.solvavex.voicefy.R.layout.activity_splash);
    }
  }
}
