package com.talrera.voicebroadcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.leeyee.cwbl.R;
import de.hdodenhof.circleimageview.CircleImageView;

/**
 * View binding for layout fr_live_shang_record: the ConstraintLayout root and 4 views looked up by
 * id. Every field is non-null, because bind throws rather than build an instance with a view
 * missing.
 */
public final class FrLiveShangRecordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView cvWawaIcon;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvEndRecord;

  @NonNull
  public final TextView tvShangName;

  private FrLiveShangRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView cvWawaIcon, @NonNull RecyclerView recyclerView,
      @NonNull TextView tvEndRecord, @NonNull TextView tvShangName) {
    this.rootView = rootView;
    this.cvWawaIcon = cvWawaIcon;
    this.recyclerView = recyclerView;
    this.tvEndRecord = tvEndRecord;
    this.tvShangName = tvShangName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrLiveShangRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrLiveShangRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is the next step.
    View root = inflater.inflate(R.layout.fr_live_shang_record, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrLiveShangRecordBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was looked up last.
    int id;
    missingId: {
      id = R.id.cv_wawa_icon;
      CircleImageView cvWawaIcon = ViewBindings.findChildViewById(rootView, id);
      if (cvWawaIcon == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_end_record;
      TextView tvEndRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvEndRecord == null) {
        break missingId;
      }

      id = R.id.tv_shang_name;
      TextView tvShangName = ViewBindings.findChildViewById(rootView, id);
      if (tvShangName == null) {
        break missingId;
      }

      return new FrLiveShangRecordBinding((ConstraintLayout) rootView, cvWawaIcon, recyclerView,
          tvEndRecord, tvShangName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
