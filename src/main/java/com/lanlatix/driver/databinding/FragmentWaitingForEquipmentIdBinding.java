/*
 * Holds one final, non-null reference per id-bearing view of the fragment_waiting_for_equipment_id
 * layout and offers static factories that inflate or bind it. Every field is set once in the
 * protected constructor, which a concrete subclass calls with views already located in the
 * hierarchy, so callers use these fields instead of looking views up. The inflate and bind
 * overloads without a component fetch DataBindingUtil's default component and defer to the
 * deprecated overloads that take one. Those reach ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with this layout's id. The views form four numbered sections, each with a
 * container, title, number, badge and content text, plus shared header, FAQ, forward and progress
 * views.
 */
package com.lanlatix.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanlatix.driver.R;

public abstract class FragmentWaitingForEquipmentIdBinding extends ViewDataBinding {
  /**
   * Slot 20 in the concrete binding's id map, listed among section 2's views.
   */
  @NonNull
  public final Button btnCopy;

  /**
   * Action buttons, one per section: section 1 upload, sections 2 and 3 deposit, section 4 photo.
   */
  @NonNull
  public final Button btnSection1UploadDocument;

  @NonNull
  public final Button btnSection2Deposit;

  @NonNull
  public final Button btnSection3Deposit;

  @NonNull
  public final Button btnSection4TakekPhoto;

  /**
   * Bound from slot 4, next to the FAQ texts and the header content.
   */
  @NonNull
  public final ImageView imvForward;

  /**
   * Badge images, one per section, all typed AppCompatImageView.
   */
  @NonNull
  public final AppCompatImageView imvSection1Badge;

  /**
   * Photo images exist only for sections 1 and 4, typed plain ImageView.
   */
  @NonNull
  public final ImageView imvSection1Photoo;

  @NonNull
  public final AppCompatImageView imvSection2Badge;

  @NonNull
  public final AppCompatImageView imvSection3Badge;

  /**
   * Typed as a RelativeLayout despite its prefix, so only ViewGroup behaviour is available through
   * this field.
   */
  @NonNull
  public final RelativeLayout imvSection3TelegramDownloadButton;

  /**
   * Section 3's extra views (store info, icon, join info) have no counterpart in the other
   * sections.
   */
  @NonNull
  public final AppCompatImageView imvSection3TelegramIcon;

  @NonNull
  public final AppCompatImageView imvSection4Badge;

  @NonNull
  public final ImageView imvSection4Photoo;

  /**
   * Takes the last slot (42) in the concrete binding's map.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvContent;

  /**
   * Two FAQ text views, bound from slots 2 and 3.
   */
  @NonNull
  public final TextView tvFaq1;

  @NonNull
  public final TextView tvFaq2;

  @NonNull
  public final TextView tvSection1Content;

  @NonNull
  public final TextView tvSection1Instruction;

  @NonNull
  public final TextView tvSection1Number;

  /**
   * Rejected-content texts exist for sections 1, 2 and 4; section 3 has none.
   */
  @NonNull
  public final TextView tvSection1RejectedContent;

  @NonNull
  public final TextView tvSection1Title;

  @NonNull
  public final TextView tvSection2Content;

  /**
   * Section 2 is the only section with a second content text.
   */
  @NonNull
  public final TextView tvSection2Content2;

  @NonNull
  public final TextView tvSection2Number;

  @NonNull
  public final TextView tvSection2RejectedContent;

  @NonNull
  public final TextView tvSection2Title;

  @NonNull
  public final TextView tvSection3Content;

  @NonNull
  public final TextView tvSection3Number;

  @NonNull
  public final TextView tvSection3TelegramJoinInfo;

  @NonNull
  public final TextView tvSection3TelegramStoreInfo;

  @NonNull
  public final TextView tvSection3Title;

  @NonNull
  public final TextView tvSection4Content;

  @NonNull
  public final TextView tvSection4Number;

  @NonNull
  public final TextView tvSection4RejectedContent;

  @NonNull
  public final TextView tvSection4Title;

  /**
   * Typed as a plain View, so only View methods are available here.
   */
  @NonNull
  public final View vBottom;

  /**
   * Section containers; each section's views are mapped right after its container in the concrete
   * class's slot table.
   */
  @NonNull
  public final ConstraintLayout vSection1;

  @NonNull
  public final ConstraintLayout vSection2;

  @NonNull
  public final ConstraintLayout vSection3;

  @NonNull
  public final ConstraintLayout vSection4;

  /**
   * _localFieldCount sizes the parent's observed-field tracking; the concrete class passes 0.
   * Argument order must match the subclass's casts exactly: swapping two TextViews still compiles
   * but attaches the wrong views.
   */
  protected FragmentWaitingForEquipmentIdBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnCopy, Button btnSection1UploadDocument, Button btnSection2Deposit,
      Button btnSection3Deposit, Button btnSection4TakekPhoto, ImageView imvForward,
      AppCompatImageView imvSection1Badge, ImageView imvSection1Photoo,
      AppCompatImageView imvSection2Badge, AppCompatImageView imvSection3Badge,
      RelativeLayout imvSection3TelegramDownloadButton, AppCompatImageView imvSection3TelegramIcon,
      AppCompatImageView imvSection4Badge, ImageView imvSection4Photoo, ProgressBar progressBar,
      TextView tvContent, TextView tvFaq1, TextView tvFaq2, TextView tvSection1Content,
      TextView tvSection1Instruction, TextView tvSection1Number, TextView tvSection1RejectedContent,
      TextView tvSection1Title, TextView tvSection2Content, TextView tvSection2Content2,
      TextView tvSection2Number, TextView tvSection2RejectedContent, TextView tvSection2Title,
      TextView tvSection3Content, TextView tvSection3Number, TextView tvSection3TelegramJoinInfo,
      TextView tvSection3TelegramStoreInfo, TextView tvSection3Title, TextView tvSection4Content,
      TextView tvSection4Number, TextView tvSection4RejectedContent, TextView tvSection4Title,
      View vBottom, ConstraintLayout vSection1, ConstraintLayout vSection2,
      ConstraintLayout vSection3, ConstraintLayout vSection4) {
    // The parent constructor must run first; the fields are assigned only afterwards.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCopy = btnCopy;
    this.btnSection1UploadDocument = btnSection1UploadDocument;
    this.btnSection2Deposit = btnSection2Deposit;
    this.btnSection3Deposit = btnSection3Deposit;
    this.btnSection4TakekPhoto = btnSection4TakekPhoto;
    this.imvForward = imvForward;
    this.imvSection1Badge = imvSection1Badge;
    this.imvSection1Photoo = imvSection1Photoo;
    this.imvSection2Badge = imvSection2Badge;
    this.imvSection3Badge = imvSection3Badge;
    this.imvSection3TelegramDownloadButton = imvSection3TelegramDownloadButton;
    this.imvSection3TelegramIcon = imvSection3TelegramIcon;
    this.imvSection4Badge = imvSection4Badge;
    this.imvSection4Photoo = imvSection4Photoo;
    this.progressBar = progressBar;
    this.tvContent = tvContent;
    this.tvFaq1 = tvFaq1;
    this.tvFaq2 = tvFaq2;
    this.tvSection1Content = tvSection1Content;
    this.tvSection1Instruction = tvSection1Instruction;
    this.tvSection1Number = tvSection1Number;
    this.tvSection1RejectedContent = tvSection1RejectedContent;
    this.tvSection1Title = tvSection1Title;
    this.tvSection2Content = tvSection2Content;
    this.tvSection2Content2 = tvSection2Content2;
    this.tvSection2Number = tvSection2Number;
    this.tvSection2RejectedContent = tvSection2RejectedContent;
    this.tvSection2Title = tvSection2Title;
    this.tvSection3Content = tvSection3Content;
    this.tvSection3Number = tvSection3Number;
    this.tvSection3TelegramJoinInfo = tvSection3TelegramJoinInfo;
    this.tvSection3TelegramStoreInfo = tvSection3TelegramStoreInfo;
    this.tvSection3Title = tvSection3Title;
    this.tvSection4Content = tvSection4Content;
    this.tvSection4Number = tvSection4Number;
    this.tvSection4RejectedContent = tvSection4RejectedContent;
    this.tvSection4Title = tvSection4Title;
    this.vBottom = vBottom;
    this.vSection1 = vSection1;
    this.vSection2 = vSection2;
    this.vSection3 = vSection3;
    this.vSection4 = vSection4;
  }

  /**
   * Inflates with the default component; attachToRoot decides whether the new view is added to
   * root.
   */
  @NonNull
  public static FragmentWaitingForEquipmentIdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentWaitingForEquipmentIdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_waiting_for_equipment_id and returns the binding
    // created for the new view.
    return ViewDataBinding.<FragmentWaitingForEquipmentIdBinding>inflateInternal(inflater, R.layout.fragment_waiting_for_equipment_id, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent through the default component.
   */
  @NonNull
  public static FragmentWaitingForEquipmentIdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentWaitingForEquipmentIdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and false, the view is not attached and no parent-supplied layout params
    // apply.
    return ViewDataBinding.<FragmentWaitingForEquipmentIdBinding>inflateInternal(inflater, R.layout.fragment_waiting_for_equipment_id, null, false, component);
  }

  /**
   * Binds an already inflated view through the default component.
   */
  public static FragmentWaitingForEquipmentIdBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentWaitingForEquipmentIdBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from this layout; bind is given its layout id for
    // that lookup.
    return (FragmentWaitingForEquipmentIdBinding)bind(component, view, R.layout.fragment_waiting_for_equipment_id);
  }
}
