/*
 * Exposes the views of item_challenge_list, a ConstraintLayout row with a nested ConstraintLayout,
 * an icon and two text views, as final fields. inflate creates the row and delegates to bind. bind
 * checks the four ids in order and either constructs the binding or throws, naming the first id it
 * could not find. Callers may also call bind directly on a row that was inflated elsewhere.
 */
package com.velretra.beidou.watch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velretra.beidou.watch.R;

public final class ItemChallengeListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintChallengeAdd;

  @NonNull
  public final ImageView ivChallengeIcon;

  @NonNull
  public final TextView tvChallengeAdd;

  @NonNull
  public final TextView tvChallengeName;

  private ItemChallengeListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintChallengeAdd, @NonNull ImageView ivChallengeIcon,
      @NonNull TextView tvChallengeAdd, @NonNull TextView tvChallengeName) {
    this.rootView = rootView;
    this.constraintChallengeAdd = constraintChallengeAdd;
    this.ivChallengeIcon = ivChallengeIcon;
    this.tvChallengeAdd = tvChallengeAdd;
    this.tvChallengeName = tvChallengeName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChallengeListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChallengeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached; when attachToParent is true, the root is appended with
    // addView, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_challenge_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChallengeListBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets every failed lookup jump to the shared error code below, with id set
    // to the lookup that failed; only the return at the end of the block avoids the throw.
    missingId: {
      id = R.id.constraint_challenge_add;
      ConstraintLayout constraintChallengeAdd = ViewBindings.findChildViewById(rootView, id);
      if (constraintChallengeAdd == null) {
        break missingId;
      }

      id = R.id.iv_challenge_icon;
      ImageView ivChallengeIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivChallengeIcon == null) {
        break missingId;
      }

      id = R.id.tv_challenge_add;
      TextView tvChallengeAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvChallengeAdd == null) {
        break missingId;
      }

      id = R.id.tv_challenge_name;
      TextView tvChallengeName = ViewBindings.findChildViewById(rootView, id);
      if (tvChallengeName == null) {
        break missingId;
      }

      return new ItemChallengeListBinding((ConstraintLayout) rootView, constraintChallengeAdd,
          ivChallengeIcon, tvChallengeAdd, tvChallengeName);
    }
    // Reached only through a break, so id here is never a view that was found; getResourceName
    // maps it to a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
