/*
 * Binds the items of a shopping order into a RecyclerView list. Each row shows the customer's
 * request (brand, description, quantity, photo) and lets the driver mark the item unavailable,
 * confirm or replace the brand with a photo, adjust the quantity and enter a price. On each bind,
 * onBindViewHolder fills the customer part first. initDriverItem then disposes the row's old Rx
 * subscriptions, writes the item's stored driver answers into the views, and only afterwards
 * subscribes to clicks and text changes. Driver edits change the OrderItem in place and report
 * fields through AddPhotoItemClickListener.onUpdateData, and the answers that decide completeness
 * rerun onValidateItem, which derives the item status from the current view state and repaints the
 * row.
 */
package com.lanlatix.driver.adapter

import android.content.Context
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import coil.Coil
import coil.request.CachePolicy
import coil.request.ImageRequest
import com.lanlatix.driver.R
import com.lanlatix.driver.data.booking.model.shopping.api.OrderItem
import com.lanlatix.driver.databinding.ItemShoppingBinding
import com.lanlatix.driver.dialog.PreviewImageDialog
import com.lanlatix.driver.ui.util.setVisible
import com.lanlatix.driver.ui.widget.MoneyValueFilter
import com.lanlatix.driver.util.extensions.addTo
import com.lanlatix.driver.util.hideKeyboard
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.widget.checkedChanges
import com.jakewharton.rxbinding3.widget.textChanges
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit

class ShoppingAdapter(
    val listener: AddPhotoItemClickListener,
    private val currency: String,
) :
    ListAdapter<OrderItem, ShoppingAdapter.ViewHolder>(
        object : DiffUtil.ItemCallback<OrderItem>() {
            /**
             * Two entries count as the same item only when they share an id and are also the very
             * same instance, so a newly built OrderItem with an existing id is treated as a
             * different item rather than a changed one.
             */
            override fun areItemsTheSame(old: OrderItem, item: OrderItem) =
                old.id == item.id && old === item

            /**
             * Content comparison relies on OrderItem.equals.
             */
            override fun areContentsTheSame(old: OrderItem, item: OrderItem) = old.equals(item)
        }
    ) {
    // Set from outside after a driver photo upload. loadDriverData consumes it on the next bind of
    // the matching item and resets it to null, so only that one bind pushes its status through
    // onUpdateData.
    var idOfItemJustUploadPhoto: String? = null

    // Subscriptions per item id, disposed when the item is bound again
    private val composeDisposableMap = hashMapOf<String, CompositeDisposable>()

    // Subscriptions per row binding, disposed when the row is bound again
    private val bindingDisposableMap = hashMapOf<ItemShoppingBinding, CompositeDisposable>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            ItemShoppingBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The label shows the item's own index plus one when present, else the adapter position
        // plus one; for example, index null at position 2 gives "3", and index 0 gives "1".
        with(getItem(position)) {
            holder.binding.tvItemNo.text = String.format(
                holder.itemView.context.getString(R.string.txt_item_no),
                ((this.index ?: position) + 1).toString()
            )
            initCustomerItem(holder.binding, this)
            initDriverItem(holder.binding, this)
        }
    }

    private fun initCustomerItem(holder: ItemShoppingBinding, item: OrderItem) {
        holder.tvItemBrand.setVisible(item.brand.isNullOrEmpty().not())
        holder.tvItemBrand.text = item.brand
        holder.tvItemDescription.setVisible(item.description.isNullOrEmpty().not())
        holder.tvItemDescription.text = item.description
        holder.tvItemQuantityLabel.text =
            String.format(holder.root.context.getString(R.string.txt_quantity), item.quantity.toString())
        item.photoUrl.loadImage(holder.ivItemPictureFromCus)

        // Taps are throttled to the first one in each second, and the preview opens only when the
        // customer supplied a photo URL.
        holder.backgroundCustomerPhoto.clicks()
            .throttleFirst(1, TimeUnit.SECONDS)
            .subscribe {
                if (!item.photoUrl.isNullOrEmpty()) {
                    PreviewImageDialog(holder.root.context, item.photoUrl).show()
                }
            }
    }

    private fun initDriverItem(holder: ItemShoppingBinding, item: OrderItem) {
        // The same CompositeDisposable is stored under both the item id and the row binding.
        // Whether a recycled row now shows another item or this item moved to another row, the
        // earlier subscriptions for either are cleared before new ones are made.
        composeDisposableMap[item.id]?.dispose()
        bindingDisposableMap[holder]?.dispose()

        val compositeDisposable = CompositeDisposable()
        // item.id must be non-null here; a null id throws a NullPointerException.
        composeDisposableMap[item.id!!] = compositeDisposable
        bindingDisposableMap[holder] = compositeDisposable

        // Views are filled before any new listener is attached, and the old listeners were just
        // disposed, so the setChecked and setText calls below trigger no data updates from the
        // streams. skipInitialValue on the new streams then ignores the values already shown.
        loadDriverData(holder, item)
        setupItemStatusView(holder, item, compositeDisposable)
        setupDriverBrandViews(holder, item, compositeDisposable)
        setupDriverQuantityViews(holder, item, compositeDisposable)
        setupDriverPriceView(holder, item, compositeDisposable)
    }

    // Copies the item's stored driver answers into the row views, then validates the row.
    private fun loadDriverData(holder: ItemShoppingBinding, item: OrderItem) {
        val isNotAvailable = item.status == "not_available"
        val sameBrandAsRequest = item.sameBrandAsRequest
        val driverPhotoUrl = item.driverPhotoUrl
        // The checkbox is checked when the status is "not_available", and in that case the driver
        // edit area and divider are hidden.
        holder.cbAvailable.isChecked = isNotAvailable
        holder.layoutDriverUpdate.setVisible(isNotAvailable.not())
        holder.vDivider.setVisible(isNotAvailable.not())
        // sameBrandAsRequest has three states. Null selects neither answer and hides the brand
        // field and both photo views. False shows the brand field plus either the driver photo,
        // when a URL exists, or the add-photo area.
        holder.tvNoSameBrand.isSelected = sameBrandAsRequest == false
        holder.tvYesSameBrand.isSelected = sameBrandAsRequest == true
        holder.edDriverBrand.setVisible(sameBrandAsRequest == false)
        holder.backgroundDriverPhoto.setVisible(sameBrandAsRequest == false && driverPhotoUrl.isNullOrEmpty().not())
        holder.lnBrandImage.setVisible(sameBrandAsRequest == false && driverPhotoUrl.isNullOrEmpty())

        if (item.driverBrand.isNullOrEmpty().not()) {
            holder.edDriverBrand.setText(item.driverBrand)
        } else {
            holder.edDriverBrand.setText("")
        }
        if (sameBrandAsRequest == false && driverPhotoUrl.isNullOrEmpty().not()) {
            driverPhotoUrl.loadImage(holder.ivItemPictureFromDriver)
        }

        val sameQuantityAsRequest = item.sameQuantityAsRequest
        holder.tvNoSameQuantity.isSelected = sameQuantityAsRequest == false
        holder.tvYesSameQuantity.isSelected = sameQuantityAsRequest == true
        holder.groupSameQuantity.setVisible(sameQuantityAsRequest == false)

        // A missing driver quantity defaults to the requested quantity and is written back to the
        // item, so later plus and minus steps start from it.
        if (item.driverQuantity == null) {
            item.driverQuantity = item.quantity
        }

        holder.tvDriverQuantity.text = item.driverQuantity.toString()
        holder.tvCurrency.text = currency

        if (item.price != null) {
            holder.edPrice.setText(item.price.toString())
        } else {
            holder.edPrice.setText("")
        }

        // True only for the one bind of the item whose photo was just uploaded. Later binds pass
        // false, so onValidateItem recomputes the status locally and calls onUpdatePrice(false)
        // without sending a status update.
        val hasJustUploadedPhoto = !idOfItemJustUploadPhoto.isNullOrEmpty() && idOfItemJustUploadPhoto == item.id

        if (hasJustUploadedPhoto) {
            idOfItemJustUploadPhoto = null
        }

        onValidateItem(holder, item, hasJustUploadedPhoto)
    }

    private fun setupItemStatusView(
        holder: ItemShoppingBinding,
        item: OrderItem,
        compositeDisposable: CompositeDisposable
    ) {
        holder.cbAvailable.apply {
            // skipInitialValue drops the value emitted on subscribe. Later toggles show or hide
            // the driver area and revalidate, which yields "not_available" while the box is
            // checked.
            checkedChanges()
                .skipInitialValue()
                .subscribe { isNotAvailable ->
                    holder.layoutDriverUpdate.setVisible(isNotAvailable.not())
                    holder.vDivider.setVisible(isNotAvailable.not())
                    onValidateItem(holder, item)
                }
                .addTo(compositeDisposable)
        }
    }

    private fun setupDriverBrandViews(
        holder: ItemShoppingBinding,
        item: OrderItem,
        compositeDisposable: CompositeDisposable
    ) {
        holder.tvNoSameBrand.apply {
            // Both brand answers are throttled to one click per second and handled by
            // handleSameBrandSelection.
            clicks()
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe {
                    handleSameBrandSelection(holder, item, isSameBrand = false)
                }
                .addTo(compositeDisposable)
        }

        holder.tvYesSameBrand.apply {
            clicks()
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe {
                    handleSameBrandSelection(holder, item, isSameBrand = true)
                }
                .addTo(compositeDisposable)
        }

        holder.backgroundDriverPhoto.apply {
            // Tapping either the existing driver photo or the empty add-photo area asks the
            // listener to pick a photo for this item id.
            clicks()
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe {
                    listener.selectDriverPhoto(item.id!!)
                }
                .addTo(compositeDisposable)
        }

        holder.lnBrandImage.apply {
            clicks()
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe {
                    listener.selectDriverPhoto(item.id!!)
                }
                .addTo(compositeDisposable)
        }

        holder.edDriverBrand.apply {
            // Typing is debounced for one second, and debounce emits on a background scheduler, so
            // observeOn returns to the main thread before the views are touched.
            // distinctUntilChanged drops a value equal to the last one sent.
            textChanges()
                .skipInitialValue()
                .map { textChange -> textChange.toString() }
                .debounce(1, TimeUnit.SECONDS)
                .distinctUntilChanged()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { brand ->
                    item.driverBrand = brand
                    listener.onUpdateData(item.id!!, "brand", item.driverBrand!!)
                    onValidateItem(holder, item)
                }
                .addTo(compositeDisposable)
        }

        // Enter or Done hides the keyboard and clears focus. Returning false leaves the editor's
        // default action handling in place.
        holder.edDriverBrand.setOnEditorActionListener { _, actionId, event ->
            if (event?.keyCode == KeyEvent.KEYCODE_ENTER || actionId == EditorInfo.IME_ACTION_DONE) {
                holder.edDriverBrand.hideKeyboard()
                holder.edDriverBrand.clearFocus()
            }

            return@setOnEditorActionListener false
        }
    }

    private fun handleSameBrandSelection(
        holder: ItemShoppingBinding,
        item: OrderItem,
        isSameBrand: Boolean,
    ) {
        // pressing "same brand" again while it is already selected does nothing
        if (isSameBrand && holder.tvYesSameBrand.isSelected) {
            return
        }
        // Tapping "no" while it is already selected is not skipped, so it repeats the view updates
        // and sends onUpdateData again.
        val driverPhotoUrl = item.driverPhotoUrl

        holder.tvNoSameBrand.isSelected = isSameBrand.not()
        holder.tvYesSameBrand.isSelected = isSameBrand
        holder.edDriverBrand.setVisible(isSameBrand.not())
        holder.backgroundDriverPhoto.setVisible(isSameBrand.not() && driverPhotoUrl.isNullOrEmpty().not())
        holder.lnBrandImage.setVisible(isSameBrand.not() && driverPhotoUrl.isNullOrEmpty())

        // onValidateItem reads the selection from the views, so it must run after they are
        // updated. item.sameBrandAsRequest is set only afterwards because validation does not read
        // it.
        onValidateItem(holder, item)

        if (!isSameBrand && driverPhotoUrl.isNullOrEmpty().not()) {
            driverPhotoUrl.loadImage(holder.ivItemPictureFromDriver)
        }

        item.sameBrandAsRequest = isSameBrand
        listener.onUpdateData(item.id!!, "same_brand_as_request", isSameBrand)
    }

    private fun setupDriverQuantityViews(
        holder: ItemShoppingBinding,
        item: OrderItem,
        compositeDisposable: CompositeDisposable
    ) {
        // Both quantity answers are throttled to one click per second and handled by
        // handleSameQuantitySelection.
        holder.tvNoSameQuantity.apply {
            clicks()
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe {
                    handleSameQuantitySelection(holder, item, isSameQuantity = false)
                }
                .addTo(compositeDisposable)
        }

        holder.tvYesSameQuantity.apply {
            clicks()
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe {
                    handleSameQuantitySelection(holder, item, isSameQuantity = true)
                    // This also runs when handleSameQuantitySelection returned early because "yes"
                    // was already selected, so the driver quantity is reset to the requested one
                    // in every case.
                    item.driverQuantity = item.quantity
                }
                .addTo(compositeDisposable)
        }

        holder.tvDriverQuantity.apply {
            // The quantity text controls the minus button, which is disabled when the text is
            // exactly "1". After a one-second pause the value sent is item.driverQuantity, already
            // updated by the plus and minus handlers, not the parsed text.
            textChanges()
                .skipInitialValue()
                .map { textChange -> textChange.toString() }
                .debounce(1, TimeUnit.SECONDS)
                .distinctUntilChanged()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { quantity ->
                    holder.ivSubtractQuantity.isEnabled = quantity != "1"
                    listener.onUpdateData(item.id!!, "quantity", item.driverQuantity!!)
                }
                .addTo(compositeDisposable)
        }

        holder.ivSubtractQuantity.apply {
            // Minus clicks are not throttled. The quantity never goes below 1: for example, 3
            // becomes 2, while 1, 0 or null all become 1.
            clicks()
                .subscribe {
                    if ((item.driverQuantity ?: 0) > 1) {
                        item.driverQuantity = item.driverQuantity!! - 1
                    } else {
                        item.driverQuantity = 1
                    }

                    // Writing the text feeds the tvDriverQuantity stream above, which reports the
                    // quantity after its debounce.
                    holder.tvDriverQuantity.text = item.driverQuantity.toString()

                    // The price is recalculated at once only for items that are no longer
                    // "pending".
                    if (item.status != "pending") {
                        listener.onUpdatePrice()
                    }
                }
                .addTo(compositeDisposable)
        }

        holder.ivAddQuantity.apply {
            clicks()
                .subscribe {
                    // A null driver quantity counts as 0, so the first plus gives 1.
                    item.driverQuantity = (item.driverQuantity ?: 0) + 1
                    holder.tvDriverQuantity.text = item.driverQuantity.toString()

                    if (item.status != "pending") {
                        listener.onUpdatePrice()
                    }
                }
                .addTo(compositeDisposable)
        }
    }

    private fun handleSameQuantitySelection(holder: ItemShoppingBinding, item: OrderItem, isSameQuantity: Boolean) {
        // pressing "same quantity" again while it is already selected does nothing
        if (isSameQuantity && holder.tvYesSameQuantity.isSelected) {
            return
        }

        holder.tvNoSameQuantity.isSelected = isSameQuantity.not()
        holder.tvYesSameQuantity.isSelected = isSameQuantity

        holder.groupSameQuantity.setVisible(isSameQuantity.not())
        onValidateItem(holder, item)

        item.sameQuantityAsRequest = isSameQuantity

        // Both answers reset the driver quantity to the requested one. Only "no" rewrites the
        // counter text, since "yes" hides the quantity group.
        if (isSameQuantity) {
            item.driverQuantity = item.quantity
        } else {
            item.driverQuantity = item.quantity
            holder.tvDriverQuantity.text = item.quantity.toString()
        }

        // The status read here was already updated by onValidateItem above.
        if (item.status != "pending") {
            listener.onUpdatePrice()
        }

        listener.onUpdateData(item.id!!, "same_quantity_as_request", isSameQuantity)
    }

    private fun setupDriverPriceView(
        holder: ItemShoppingBinding,
        item: OrderItem,
        compositeDisposable: CompositeDisposable
    ) {
        holder.edPrice.apply {
            // Assigning the array replaces any input filters on the field with MoneyValueFilter
            // alone, and this happens on every bind.
            filters = arrayOf(MoneyValueFilter())
            textChanges()
                .skipInitialValue()
                .map { textChange -> textChange.toString() }
                .debounce(1, TimeUnit.SECONDS)
                .distinctUntilChanged()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { newPrice ->
                    if (newPrice.isBlank()) {
                        // A blank field clears the price and sends null. Otherwise the text is
                        // parsed as a Double, so "12.50" is stored as 12.5.
                        item.price = null
                        listener.onUpdateData(item.id!!, "price", null)
                    } else {
                        item.price = newPrice.toDouble()
                        listener.onUpdateData(item.id!!, "price", item.price)
                    }

                    onValidateItem(holder, item)
                }
                .addTo(compositeDisposable)
        }

        holder.edPrice.setOnEditorActionListener { _, actionId, event ->
            if (event?.keyCode == KeyEvent.KEYCODE_ENTER || actionId == EditorInfo.IME_ACTION_DONE) {
                holder.edPrice.hideKeyboard()
                holder.edPrice.clearFocus()
            }

            return@setOnEditorActionListener false
        }
    }

    // Derives the status from what the views show rather than from the item fields. A checked box
    // gives "not_available". "confirmed" needs the brand answered yes, or answered no with typed
    // brand text and a driver photo URL, plus either quantity answer and a non-blank price;
    // anything else is "pending". For example, yes for brand, no quantity answer and price "5"
    // stays pending. The status is always written to the item and the price is always refreshed.
    // onStatusChange fires only on a real change, and the status reaches onUpdateData only when
    // isUpdateFirebase is true.
    private fun onValidateItem(holder: ItemShoppingBinding, item: OrderItem, isUpdateFirebase: Boolean = true) {
        val isAvailable = holder.cbAvailable.isChecked
        val newStatus = when {
            isAvailable -> {
                setItemBackground(holder, true, false)
                "not_available"
            }
            (holder.tvYesSameBrand.isSelected || (holder.tvNoSameBrand.isSelected && holder.edDriverBrand.text.toString().isNotEmpty() && !item.driverPhotoUrl.isNullOrEmpty()))
                    && (holder.tvYesSameQuantity.isSelected || holder.tvNoSameQuantity.isSelected)
                    && holder.edPrice.text.toString().isNotBlank() -> {
                setItemBackground(holder, false, true)
                "confirmed"
            }
            else -> {
                setItemBackground(holder, false, false)
                "pending"
            }
        }
        val statusChanged = item.status != newStatus
        item.status = newStatus

        if (statusChanged) {
            listener.onStatusChange()
        }

        listener.onUpdatePrice(isUpdateFirebase)

        if (isUpdateFirebase) {
            listener.onUpdateData(item.id!!, "status", newStatus)
        }
    }

    // Valid rows mark both photo frames selected. The header and body then use gray when not
    // available, the default color when valid, and the pomegranate color otherwise.
    private fun setItemBackground(holder: ItemShoppingBinding, isNotAvailable: Boolean, isValid: Boolean) {
        val context: Context = holder.root.context
        holder.backgroundCustomerPhoto.isSelected = isValid
        holder.backgroundDriverPhoto.isSelected = isValid

        if (isNotAvailable) {
            holder.shoppingItemHeader.setBackgroundColor(ContextCompat.getColor(context, R.color.cl_gray_a1a1a1))
            holder.itemBackground.background =
                ContextCompat.getDrawable(context, R.drawable.bg_shopping_item_content_not_available)
        } else if (isValid) {
            holder.shoppingItemHeader.setBackgroundColor(ContextCompat.getColor(context, R.color.cl_default))
            holder.itemBackground.background =
                ContextCompat.getDrawable(context, R.drawable.bg_shopping_item_content_available_valid)
        } else {
            holder.shoppingItemHeader.setBackgroundColor(ContextCompat.getColor(context, R.color.pomegranate_F04433))
            holder.itemBackground.background =
                ContextCompat.getDrawable(context, R.drawable.bg_shopping_item_content_available_invalid)
        }
    }

    // Callbacks the host implements: picking a photo for an item id, being told of a status
    // change, refreshing the price, and receiving field updates under string keys such as "brand",
    // "price", "quantity" and "status".
    interface AddPhotoItemClickListener {
        fun selectDriverPhoto(itemId: String)
        fun onStatusChange()
        /**
         * forceUpdate defaults to true; onValidateItem passes false for ordinary rebinds.
         */
        fun onUpdatePrice(forceUpdate: Boolean = true)
        fun onUpdateData(itemId: String, key: String, value: Any?)
    }

    // Loads a URL, or null, into the view with Coil, bypassing both the memory and the disk cache
    // so that every bind fetches it again. The placeholder image is shown while loading, on error,
    // and when the URL is null.
    private fun String?.loadImage(imageView: ImageView) {
        val context = imageView.context
        val imageLoader = Coil.imageLoader(imageView.context)
        val request = ImageRequest.Builder(context)
            .data(this)
            .target(imageView)
            .apply {
                placeholder(R.drawable.img_place_holder)
                error(R.drawable.img_place_holder)
                fallback(R.drawable.img_place_holder)
                diskCachePolicy(CachePolicy.DISABLED)
                memoryCachePolicy(CachePolicy.DISABLED)
            }
            .build()
        imageLoader.enqueue(request)
    }

    // Holds the inflated row binding that every bind step reads and writes.
    inner class ViewHolder(val binding: ItemShoppingBinding) : RecyclerView.ViewHolder(binding.root)
}
