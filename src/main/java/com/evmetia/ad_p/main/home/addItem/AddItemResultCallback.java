/*
 * Binds a fragment and an index into a dialog ConfirmListener, built only through create since the
 * constructor is private.
 */
package com.evmetia.ad_p.main.home.addItem;

import com.evmetia.ad_p.utils.DialogHelper;

// Forwards a dialog result, together with the stored index, to the fragment.
final class AddItemResultCallback implements DialogHelper.ConfirmListener {
  private final AddItemFragment fragment;
  private final int index;

  private AddItemResultCallback(AddItemFragment fragment, int index) {
    this.fragment = fragment;
    this.index = index;
  }

  public static DialogHelper.ConfirmListener create(AddItemFragment fragment, int index) {
    return new AddItemResultCallback(fragment, index);
  }

  @Override
  public void onResult(boolean result) {
    // onDelCompleteResult is static, so the fragment is passed in explicitly along with the index
    // fixed at creation.
    AddItemFragment.onDelCompleteResult(this.fragment, this.index, result);
  }
}
