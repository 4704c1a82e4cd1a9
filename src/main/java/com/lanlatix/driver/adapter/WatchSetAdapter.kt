/*
 * Shows a driver's watch sets in a RecyclerView where at most one row, tracked by
 * expandedPosition, is open for editing. Each row binds from an editable copy in tempWatchSetMap,
 * which initTempWatchSetMap builds from watchSets. Edits go to those copies, and saving validates
 * a copy and sends it to WatchSetApi. Row 0 holds the default request settings with time-type
 * checkboxes; other rows hold either pickup and destination choices or a Go Home address with an
 * on/off switch. Deletes and discards go through confirmation dialogs, and results reach the host
 * through the WatchSetCallBack listener. setSettingModel must be called before any row expands,
 * because binding an expanded row dereferences settings with !!.
 */
package com.lanlatix.driver.adapter

import android.app.Activity
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.location.Location
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.driver.R
import com.lanlatix.driver.activity.NewChooseLocationActivity
import com.lanlatix.driver.data.setting.model.SettingsModel
import com.lanlatix.driver.databinding.ItemWatchSetBinding
import com.lanlatix.driver.dialog.LanlatixCustomDialogV2
import com.lanlatix.driver.enums.NotificationType
import com.lanlatix.driver.listener.LanlatixApiV2Callback
import com.lanlatix.driver.model.CommonErrorModel
import com.lanlatix.driver.model.ExtraRequirement
import com.lanlatix.driver.model.GeoLocation
import com.lanlatix.driver.model.RecheckWatchSetModel
import com.lanlatix.driver.model.WatchSetModel
import com.lanlatix.driver.model.WatchSetTimeTypeModel
import com.lanlatix.driver.networking.api_wapper.WatchSetApi
import com.lanlatix.driver.ui.util.setEnabled
import com.lanlatix.driver.ui.util.setVisible
import com.lanlatix.driver.util.LocationUtils
import com.lanlatix.driver.util.TimestampUtils
import com.lanlatix.driver.util.location.LocationHelper
import com.lanlatix.driver.util.push.LocalNotificationUtil
import com.google.android.gms.maps.model.LatLng
import com.google.gson.JsonObject
import com.jakewharton.rxbinding3.view.clicks
import com.orhanobut.hawk.Hawk
import java.util.concurrent.TimeUnit
import kotlin.math.roundToLong

/**
 * driverType is passed to every WatchSetApi call. mContext resolves colours and is the context
 * used when a Go Home address is saved from updateWatchSetData.
 */
class WatchSetAdapter(private val mContext: Context, private val driverType: String) : RecyclerView.Adapter<WatchSetAdapter.ViewHolder>() {

    /**
     * Rows to show; null means zero rows. updateData replaces the list, while discard and delete
     * remove entries from it in place.
     */
    var watchSets: MutableList<WatchSetModel>? = null

    /**
     * Copy of the row being edited. initComponent points it at tempWatchSetMap[position] each time
     * the expanded row binds. It is the same object as the map entry, so writes through either one
     * reach both.
     */
    var tempWatchSetItem: WatchSetModel? = null

    /**
     * Index of the open row, or -1 when none is open. Binding, discard and delete all change it,
     * and the new value is sent to listener.onExpandCollapseView.
     */
    var expandedPosition = -1
    /**
     * Last position bound as expanded. The header click handler refreshes it so the previously
     * open row redraws collapsed.
     */
    private var previousExpandedPosition = -1

    private var settings: SettingsModel? = null
    /**
     * Editable copies keyed by adapter position, made by getTempWatchSet. Keys follow the indices
     * of watchSets, so after a removal the later entries line up with the list again only once
     * initTempWatchSetMap rewrites them.
     */
    private var tempWatchSetMap = SparseArray<WatchSetModel>()
    /**
     * Set when pickup, destination or time-type input changes in the open row, and cleared
     * whenever any row binds collapsed. updateWatchSetData and the radio listeners read it to
     * decide whether to call listener.onDataChange.
     */
    private var isDataChange = false
    /**
     * The two error-border flags belong to the adapter, not to one row. They apply to whichever
     * row next binds expanded, and discard and delete clear both.
     */
    private var isShowTimeTypeErrorBorder = false
    private var isShowLocationErrorBorder = false
    private lateinit var timeTypeAdapter: TimeTypeAdapter
    private var extraServiceAdapter: ExtraServicesAdapter? = null
    private var fragmentManager: FragmentManager? = null
    private var recheckWatchSetModel: RecheckWatchSetModel? = null
    var listener: WatchSetCallBack? = null
    /**
     * Time types shown in the open row's checkbox list, refilled on each expanded bind.
     * setUpTextNumberSelected counts selections from it.
     */
    private val timeTypeFiltered = ArrayList<WatchSetTimeTypeModel>()
    /**
     * True when any watch set is a Go Home set. Only updateData recomputes it, through
     * setHasWSGoHome.
     */
    private var hasGoHome = false

    override fun getItemCount(): Int {
        return watchSets?.size ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemWatchSetBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val context = holder.itemView.context
        val isExpanded = (position == expandedPosition)
        onExpandCollapseItem(holder, isExpanded, position)
        // Before toggling, onDiscardChanges closes the open row. It returns true when it has shown
        // a dialog, and then the click is dropped. When the open row has no edits, it collapses
        // that row itself and returns false. Example: row 2 is open and unchanged and row 4 is
        // tapped. Row 2 collapses inside onDiscardChanges, expandedPosition becomes 4, and rows 2
        // and 4 are refreshed.
        holder.rlHeader.setOnClickListener {
            if (onDiscardChanges(context)) {
                // Item is in edit mode, do not allow expanding another item.
                return@setOnClickListener
            }
            expandedPosition = if (isExpanded) -1 else position
            listener?.onExpandCollapseView(expandedPosition)
            notifyItemChanged(previousExpandedPosition)
            notifyItemChanged(position)
        }

        // Row 0 always gets the new-request settings title. Other rows get the Go Home title or a
        // numbered title from getIndexToSetName.
        holder.tvWatchSet.text = when (position) {
            0 -> context.getString(R.string.txt_new_request_settings)
            else -> {
                if (tempWatchSetMap.get(position)?.isHome == true) context.getString(R.string.txt_go_home)
                else String.format(context.getString(R.string.txt_watch_set_title), getIndexToSetName(position).toString())
            }
        }
    }

    /**
     * Subtracts STEP when any Go Home set exists. Example: position 3 is shown as 2 with a Go Home
     * set present, and as 3 without one.
     */
    private fun getIndexToSetName(position: Int): Int {
        return if (hasGoHome) position - STEP else position
    }

    /**
     * True only if some entry has isHome exactly true; a null list gives false.
     */
    private fun setHasWSGoHome() {
        hasGoHome = watchSets?.any {
            it.isHome == true
        } == true
    }

    fun isHasWsGoHome() = hasGoHome

    fun setSettingModel(settingsModel: SettingsModel) {
        settings = settingsModel
    }

    fun setCallBack(listener: WatchSetCallBack) {
        this.listener = listener
    }

    /**
     * Every dialog in this adapter is shown through this manager. Without it, the dialogs are
     * skipped.
     */
    fun setFragmentManager(fragmentManager: FragmentManager) {
        this.fragmentManager = fragmentManager
    }

    /**
     * Replaces the list, then recomputes hasGoHome and rebuilds the copies before the full
     * refresh, because both row titles and binding read them.
     */
    fun updateData(watchSets: MutableList<WatchSetModel>) {
        this.watchSets = watchSets
        setHasWSGoHome()
        initTempWatchSetMap()
        notifyDataSetChanged()
    }

    /**
     * Applies a chosen address to the copy at position, which must be a key present in
     * tempWatchSetMap. The Go Home check reads tempWatchSetItem, the copy of the last expanded
     * row, not the copy at position.
     */
    fun updateWatchSetData(position: Int, isPickup: Boolean, address: String, lat: Double, lng: Double) {

        // A "Go Home" watch set is only updated with a non-empty address
        if (tempWatchSetItem?.isHome != true || address.isNotEmpty()) {

            // "Go Home": save the new address right away
            if (tempWatchSetItem?.isHome == true) {
                // Go Home rows skip change tracking: the address goes onto the copy and is saved
                // at once through onSaveChanges.
                tempWatchSetMap[position].destination = address
                tempWatchSetMap[position].destinationLatitude = lat
                tempWatchSetMap[position].destinationLongitude = lng

                onSaveChanges(mContext, position)
                return
            }

            if (isPickup) {
                // isDataChange compares only the address text. Example: picking "A" again with new
                // coordinates stores the coordinates but reports no change.
                isDataChange = tempWatchSetMap[position].pickup != address
                tempWatchSetMap[position].pickup = address
                tempWatchSetMap[position].pickupLatitude = lat
                tempWatchSetMap[position].pickupLongitude = lng
            } else {
                // Choosing a destination clears the location error border, since in new-push mode
                // a destination alone passes validation.
                showLocationErrorBorder(false, position)
                isDataChange = tempWatchSetMap[position].destination != address
                tempWatchSetMap[position].destination = address
                tempWatchSetMap[position].destinationLatitude = lat
                tempWatchSetMap[position].destinationLongitude = lng
            }

            // Reports the change unless the row is Go Home or nothing changed, then redraws the
            // row so the address appears.
            checkPickupDestinationNewPushOnDataChange(tempWatchSetMap[position])

            notifyItemChanged(position)
        }
    }

    /**
     * Reports a change to the listener unless the copy is a Go Home set or isDataChange is false.
     */
    private fun checkPickupDestinationNewPushOnDataChange(watchSetModel: WatchSetModel?) {
        if (watchSetModel?.isHome == true) return

        if (isDataChange) listener?.onDataChange()
    }

    /**
     * Closes the open row, asking first when edits would be lost. It returns true when a dialog
     * was shown, and false when no row was open or the row had no edits. There are three cases. If
     * both the copy and the list entry have id 0, confirming removes the row entirely. If the copy
     * equals the list entry, the row just collapses. Otherwise, confirming rebuilds all copies
     * from watchSets.
     */
    fun onDiscardChanges(context: Context): Boolean {
        isShowTimeTypeErrorBorder = false
        isShowLocationErrorBorder = false
        if (expandedPosition != -1) {
            val tempWatchset = tempWatchSetMap[expandedPosition]

            // Bounds check: expandedPosition can point past the end of the list after rows are
            // removed.
            val expandedWatchSet = if (expandedPosition < watchSets?.size ?: 0) watchSets?.get(expandedPosition) else null

            if (tempWatchset != null && expandedWatchSet != null && tempWatchset.id == 0 && expandedWatchSet.id == 0) {
                // The variable is declared before the builder so each button lambda can dismiss
                // the dialog it belongs to.
                var verifyLeaveConfirmationPopup: LanlatixCustomDialogV2? = null
                verifyLeaveConfirmationPopup = LanlatixCustomDialogV2.Builder()
                        .setIcon(R.drawable.ic_discard_warning)
                        .setMessage(context.getString(R.string.txt_msg_discard_watch_set))
                        .setNegativeText(context.getString(R.string.txt_back))
                        .setNegativeListener {
                            verifyLeaveConfirmationPopup?.dismiss()
                        }
                        .setPositiveText(context.getString(R.string.lanlatix_alert_dialog_lbl_close))
                        .setPositiveListener {

                            // Removes the new row from both the copy map and the list, then
                            // collapses it. The listener is told last, so it sees expandedPosition
                            // -1.
                            tempWatchSetMap.delete(expandedPosition)

                            watchSets?.remove(expandedWatchSet)

                            expandedPosition = -1

                            notifyDataSetChanged()

                            verifyLeaveConfirmationPopup?.dismiss()

                            Toast.makeText(context, context.getString(R.string.txt_discard_all_change_toast_content), Toast.LENGTH_SHORT).show()

                            listener?.onExpandCollapseView(expandedPosition)
                        }
                        .setIsCancelable(false)
                        .build()
                // If no fragment manager was set, nothing is shown, but true is still returned.
                fragmentManager?.run {
                    verifyLeaveConfirmationPopup?.show(this, "discardChangeConfirmationPopup")
                }
                return true
            } else if (tempWatchset != null && expandedWatchSet != null && tempWatchset == expandedWatchSet) {
                expandedPosition = -1
                notifyDataSetChanged()
                listener?.onExpandCollapseView(expandedPosition)
                return false
            } else {
                var verifyLeaveConfirmationPopup: LanlatixCustomDialogV2? = null
                verifyLeaveConfirmationPopup = LanlatixCustomDialogV2.Builder()
                        .setIcon(R.drawable.ic_discard_warning)
                        .setMessage(context.getString(R.string.txt_msg_discard_watch_set))
                        .setNegativeText(context.getString(R.string.txt_back))
                        .setNegativeListener {
                            verifyLeaveConfirmationPopup?.dismiss()
                        }
                        .setPositiveText(context.getString(R.string.lanlatix_alert_dialog_lbl_close))
                        .setPositiveListener {
                            // Rebuilding overwrites every copy with a fresh one from watchSets, so
                            // edits in all rows are dropped, not only those in the open row.
                            // tempWatchSetItem is repointed at the new copy, or at row 0's copy
                            // when that key is missing.
                            initTempWatchSetMap()
                            if (expandedPosition < tempWatchSetMap.size()) {
                                tempWatchSetItem = tempWatchSetMap[expandedPosition] ?: tempWatchSetMap[0]
                                expandedPosition = -1
                                notifyDataSetChanged()
                                verifyLeaveConfirmationPopup?.dismiss()
                                Toast.makeText(context, context.getString(R.string.txt_discard_all_change_toast_content), Toast.LENGTH_SHORT).show()
                                listener?.onExpandCollapseView(expandedPosition)
                            }
                        }
                        .setIsCancelable(false)
                        .build()
                fragmentManager?.run {
                    verifyLeaveConfirmationPopup?.show(this, "discardChangeConfirmationPopup")
                }
                return true
            }
        }
        return false
    }

    /**
     * Posts a local notification of type WATCHSET with a fixed id and the given intent, title and
     * message.
     */
    fun onShowNotification(context: Context, title: String, message: String, pendingIntent: PendingIntent) {
        LocalNotificationUtil.notify(context,
            NotificationType.WATCHSET,
            1008, pendingIntent, title, message, 0)
    }

    /**
     * Opens a row directly, without the discard check that header clicks go through, and rebinds
     * all rows.
     */
    fun expandWatchSetByIndex(index: Int) {
        expandedPosition = index
        listener?.onExpandCollapseView(expandedPosition)
        notifyDataSetChanged()
    }

    /**
     * Puts a fresh copy at each index of watchSets without clearing the map first. A null or empty
     * list leaves the map as it is.
     */
    internal fun initTempWatchSetMap() {
        val data = watchSets
        if (data.isNullOrEmpty()) return
        for (i in data.indices) {
            tempWatchSetMap.put(i, getTempWatchSet(data[i]))
        }
    }

    /**
     * Sets the adapter-wide flag and redraws only this row; initComponent reads the flag when the
     * row binds expanded.
     */
    private fun showLocationErrorBorder(isShow: Boolean, position: Int) {
        isShowLocationErrorBorder = isShow
        notifyItemChanged(position)
    }

    /**
     * Same pattern as the location border: the flag is read when the given row next binds
     * expanded.
     */
    private fun showTimeTypeErrorBorder(isShow: Boolean, position: Int) {
        isShowTimeTypeErrorBorder = isShow
        notifyItemChanged(position)
    }

    /**
     * Sets header state for both expanded and collapsed rows, and fills the edit area only when
     * the row is expanded. The divider and delete checks require isHome == false, so a copy whose
     * isHome is null gets neither.
     */
    private fun onExpandCollapseItem(holder: ViewHolder, isExpanded: Boolean, position: Int) {
        val context = holder.itemView.context
        holder.rlContent.visibility = if (isExpanded) View.VISIBLE else View.GONE
        // divider only for an expanded normal watch set
        holder.vDivider.visibility = if (isExpanded && position != 0 && tempWatchSetMap[position]?.isHome == false)
            View.VISIBLE else View.GONE
        // delete icon only for an expanded normal watch set
        holder.icDelete.visibility = if (isExpanded && position != 0 && tempWatchSetMap[position]?.isHome == false)
            View.VISIBLE else View.GONE
        // on/off status of the "Go Home" watch set while collapsed
        holder.tvStatus.visibility = if (!isExpanded && tempWatchSetMap[position]?.isHome == true) View.VISIBLE else View.GONE
        // The arrow turns 180 degrees while the row is open.
        holder.ivArrow.rotation = if (isExpanded) 180f else 0f

        if (tempWatchSetMap[position]?.isHome == true) {
            holder.tvStatus.text = tempWatchSetMap[position]?.let {
                if (it.isEnable == true) {
                    holder.tvStatus.setTextColor(ContextCompat.getColor(mContext, R.color.white))
                    context.getString(R.string.txt_on)
                } else {
                    holder.tvStatus.setTextColor(ContextCompat.getColor(mContext, R.color.cl_gray_a1a1a1))
                    context.getString(R.string.txt_off)
                }
            }
        }

        // A notification message on the copy is shown inside the pickup layout. While the row is
        // collapsed, it also appears as a warning icon in the header.
        if (!tempWatchSetMap[position]?.notification?.message.isNullOrEmpty()) {
            with(holder.pickupLayout.tvMessageInvalid) {
                visibility = View.VISIBLE
                text = tempWatchSetMap[position]?.notification?.message ?: ""
            }

            holder.ivWarning.visibility = if (!isExpanded) View.VISIBLE else View.GONE
        } else {
            holder.pickupLayout.tvMessageInvalid.visibility = View.GONE
            holder.ivWarning.visibility = View.GONE
        }

        // Recording this position lets the next header click refresh it. isDataChange is
        // adapter-wide, so binding any collapsed row resets it, including during a full refresh.
        if (isExpanded) {
            previousExpandedPosition = position
            initComponent(holder, position)
        } else {
            isDataChange = false
        }
    }

    /**
     * Builds the open row's edit area from its copy: time types for row 0, pickup and destination
     * radio groups for normal rows, and the address and switch for Go Home rows, then the location
     * error border. Every click and change listener captures position, so all of them are set
     * again on each bind.
     */
    private fun initComponent(holder: ViewHolder, position: Int) {
        val context = holder.itemView.context
        var refPickup = holder.rbPickupNone.id
        var refDestination = holder.rbDestinationNone.id
        tempWatchSetItem = tempWatchSetMap[position]
        // With no copy for this position, the row's root view is hidden and nothing else is set
        // up.
        tempWatchSetItem ?: run {
            // tempWatchSetItem is null
            setVisible(holder.itemView.rootView, false)
            return
        }

        // The list entry is read at click time, so nothing happens if the index is gone by then.
        holder.icDelete.setOnClickListener {
            watchSets?.getOrNull(position)?.let {
                onDeleteWatchSetItem(context, it, position)
            }
        }

        // Time type
        if (isShowTimeTypeErrorBorder) {
            holder.timeTypeLayout.root.setBackgroundResource(R.drawable.bg_error)
        } else {
            holder.timeTypeLayout.root.setBackgroundResource(0)
        }
        holder.tvTitleTimeType.text = context.getString(R.string.txt_time_type)
        holder.tvRequiredTimeType.visibility = View.VISIBLE
        val tempTimeTypes = tempWatchSetItem?.timeTypeData
        val timeTypes = ArrayList<WatchSetTimeTypeModel>()
        // Each settings time type is copied, so the flags set below leave the settings objects
        // unchanged.
        settings!!.watchSetTimeTypes?.let { timeTypes.addAll(it.map { watchsetTimetype -> watchsetTimetype.copy() }) }

        // Seeds the copy's time types from settings only when it has none. For row 0, isEnable
        // becomes the inverse of the settings isSelected, and isSelected becomes whether
        // timeTypeIds contains the type's value. Example: a type with value 3, settings isSelected
        // false and timeTypeIds [3] ends up enabled and selected. If timeTypeData is null, the add
        // is skipped and nothing is seeded.
        if (timeTypes.isNotEmpty() && tempTimeTypes.isNullOrEmpty()) {
            timeTypes.forEach {
                // get value isEnable for new push
                if (position == 0) {
                    it.isEnable = !it.isSelected
                    it.isSelected = tempWatchSetItem?.timeTypeIds?.contains(it.value) == true
                }
                tempTimeTypes?.add(it)
            }

            // copy the filled time types back to the original watch set
            if (!tempTimeTypes.isNullOrEmpty()) {
                // The list entry gets a new list of separate copies, so checkbox changes made
                // through the copy's objects do not reach it.
                watchSets?.get(position)?.timeTypeData?.clear()
                if (watchSets?.get(position)?.timeTypeData.isNullOrEmpty()) {
                    watchSets?.get(position)?.timeTypeData = ArrayList()
                }
                tempTimeTypes.let { watchSets?.get(position)?.timeTypeData?.addAll(it.map { it.copy() }) }
            }
        }

        // UI check time type
        val hasTimeType = tempTimeTypes.isNullOrEmpty().not()
        // The time-type section shows only for row 0, and only when it has time types.
        if (!hasTimeType || position != 0) {
            holder.timeTypeLayout.root.visibility = View.GONE
        } else {
            holder.timeTypeLayout.root.visibility = View.VISIBLE
            timeTypeFiltered.clear()
            if (position != 0) {
                timeTypeFiltered.addAll(tempTimeTypes!!.filter { !it.name.equals("now") })
                setUpAlertTimeType(holder.tvAlertTimeType, false, context)
            } else {

                timeTypeFiltered.addAll(tempTimeTypes!!)
                // Check if "now" is in the list of time type and not selected
                val nowTimeTypeSelectedInitially = timeTypeFiltered.firstOrNull { it.name.equals("now") && it.isSelected == false }

                if (timeTypeFiltered.contains(nowTimeTypeSelectedInitially)) {
                    setUpAlertTimeType(holder.tvAlertTimeType, true, context)
                } else {
                    setUpAlertTimeType(holder.tvAlertTimeType, false, context)
                }
            }
            // A new TimeTypeAdapter is made on each bind. Toggling a box marks a change, rebinds
            // every row, shows the recheck alert when the box was unchecked, and reports to the
            // listener. An item click clears the error border and refreshes the selected count.
            timeTypeAdapter = TimeTypeAdapter(context, object : TimeTypeAdapter.CheckBoxListener {
                override fun onCheckBoxChange(isChecked: Boolean) {
                    isDataChange = true
                    notifyDataSetChanged()
                    // Show Alert TimeType
                    setUpAlertTimeType(holder.tvAlertTimeType, isChecked.not(), context)
                    setUpBottomButton(holder.bottomContainer, position)
                }

                override fun onItemClick() {
                    showTimeTypeErrorBorder(false, position)
                    setUpTextNumberSelected(holder.tvTimeTypeNumberSelected, 0, context)
                    setUpBottomButton(holder.bottomContainer, position)
                }
            }).apply { setData(timeTypeFiltered) }
            holder.timeRecyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            holder.timeRecyclerView.adapter = timeTypeAdapter
            setUpTextNumberSelected(holder.tvTimeTypeNumberSelected, 0, context)
        }

        /** Pickup */
        holder.tvTitlePickup.text = context.getString(R.string.txt_pickup_watchset)
        val radiusPickup = context.getString(R.string.txt_within)

        // Saved sets (id not 0) keep a stored radius. New sets, or sets without a stored radius,
        // use the settings defaults. Example: a set with id 0 and pickupRadius 8 still gets the
        // default, not 8.
        val radiusPickupInitial = if (tempWatchSetItem?.id != 0 && tempWatchSetItem?.pickupRadius != null)
            tempWatchSetItem?.pickupRadius else settings!!.defaultRadiusFixedPickupWatchSet

        val radiusDestinationInitial = if (tempWatchSetItem?.id != 0 && tempWatchSetItem?.destinationRadius != null)
            tempWatchSetItem?.destinationRadius else settings!!.defaultRadiusFinalDestinationWatchSet

        // new watch set
        if (tempWatchSetItem?.id == 0) {
            tempWatchSetItem?.pickupRadius = radiusPickupInitial
            // set radius for destination
            tempWatchSetItem?.destinationRadius = radiusDestinationInitial
            watchSets?.get(position)?.pickupRadius = radiusPickupInitial
            watchSets?.get(position)?.destinationRadius = radiusDestinationInitial
        }

        // The within text is formatted with the radius as text in its single argument.
        holder.tvWithinPickup.text = String.format(radiusPickup, radiusPickupInitial.toString())

        holder.tvWithinCurrentLocation.text = String.format(radiusPickup, radiusPickupInitial.toString())

        // the default watch set has no configurable pickup radius
        setEnabled(holder.sbRadiusPickup, position != 0)

        /**
         * handle ui pickup
         */
        handleUIPickup(
                context = context,
                holder = holder,
                position = position,
                message = radiusPickup,
                radiusPickup = radiusPickupInitial
        )

        // The initial pickup choice comes from the copy: driverLocation true takes precedence over
        // a stored pickup address, which takes precedence over none. refPickup records the choice
        // so the listener below ignores reselecting the same option.
        if (tempWatchSetItem?.driverLocation == true) {
            // driver location
            refPickup = holder.rbPickupUseCurrentLocation.id
            holder.rgPickupInputOption.check(holder.rbPickupUseCurrentLocation.id)
            holder.tvAddressPickup.text = ""
            setEnabled(holder.tvAddressPickup, false)
            setVisible(holder.tvWithinCurrentLocation, true)
        } else if (!tempWatchSetItem?.pickup.isNullOrEmpty()) {
            // enter the address
            refPickup = holder.rbPickupEnterTheAddress.id
            holder.rgPickupInputOption.check(holder.rbPickupEnterTheAddress.id)
            setEnabled(holder.tvAddressPickup, true)
            setVisible(holder.tvAddressPickup, true)
            holder.tvAddressPickup.text = tempWatchSetItem?.pickup ?: ""
        } else {
            // none
            refPickup = holder.rbPickupNone.id
            holder.rgPickupInputOption.check(holder.rbPickupNone.id)
            setEnabled(holder.tvAddressPickup, false)
            holder.tvAddressPickup.text = ""
        }

        /** Destination */

        /**
         * handle ui destination
         */
        handleUIDestination(
                context = context,
                holder = holder,
                position = position,
                message = radiusPickup,
                radiusDestination = radiusDestinationInitial
        )

        // The destination is either an address or none. With none, the current-location pickup
        // option is disabled, so a current-location pickup needs a destination.
        if (!tempWatchSetItem?.destination.isNullOrEmpty()) {
            // enter the address
            refDestination = holder.rbDestinationEnterTheAddress.id
            holder.rgDestinationInputOption.check(holder.rbDestinationEnterTheAddress.id)
            setEnabled(holder.tvAddressDestination, true)
            setVisible(holder.tvAddressDestination, true)
            holder.tvAddressDestination.text = tempWatchSetItem?.destination ?: ""
        } else {
            // none
            refDestination = holder.rbDestinationNone.id
            holder.rgDestinationInputOption.check(holder.rbDestinationNone.id)
            holder.tvAddressDestination.text = ""
            setEnabled(holder.tvAddressDestination, false)
            setEnabled(holder.rbPickupUseCurrentLocation, false)
        }

        // Choosing none or current location clears the pickup text and radius on the copy.
        // Choosing enter-the-address restores the stored pickup text. Choosing current location
        // also disables the destination none option.
        holder.rgPickupInputOption.setOnCheckedChangeListener { _, checkedId ->
            if (checkedId == refPickup) return@setOnCheckedChangeListener

            tempWatchSetItem?.driverLocation = checkedId == holder.rbPickupUseCurrentLocation.id
            setEnabled(holder.tvAddressPickup, checkedId == holder.rbPickupEnterTheAddress.id)
            setVisible(holder.tvAddressPickup, checkedId == holder.rbPickupEnterTheAddress.id)
            setEnabled(holder.rbDestinationNone, checkedId != holder.rbPickupUseCurrentLocation.id)
            setVisible(holder.tvWithinCurrentLocation, checkedId == holder.rbPickupUseCurrentLocation.id)

            if (checkedId == holder.rbPickupNone.id) {
                // none
                holder.tvAddressPickup.text = ""
                tempWatchSetItem?.pickup = ""
                tempWatchSetItem?.pickupRadius = null
            } else if (checkedId == holder.rbPickupUseCurrentLocation.id) {
                // use current location
                holder.tvAddressPickup.text = ""
                tempWatchSetItem?.pickup = ""
                tempWatchSetItem?.pickupRadius = null
            } else if (checkedId == holder.rbPickupEnterTheAddress.id) {
                holder.tvAddressPickup.text = tempWatchSetItem?.pickup ?: ""
            }
            isDataChange = true
            // Check new pickup new push time
            checkPickupDestinationNewPushOnDataChange(tempWatchSetItem)
            // SetUp Save Button
            checkDataForSaveButtonForNormalWatchset(holder, position)
            // refPickup is updated last, so the next change is compared against this choice.
            refPickup = checkedId
        }

        // Choosing none clears the destination text and radius and disables the current-location
        // pickup. Choosing an address enables it again and shows the stored destination.
        holder.rgDestinationInputOption.setOnCheckedChangeListener { _, checkedId ->
            if (checkedId == refDestination) return@setOnCheckedChangeListener

            setEnabled(holder.tvAddressDestination, checkedId == holder.rbDestinationEnterTheAddress.id)
            setVisible(holder.tvAddressDestination, checkedId == holder.rbDestinationEnterTheAddress.id)

            if (checkedId == holder.rbDestinationNone.id) {
                // none
                setEnabled(holder.rbPickupUseCurrentLocation, false)
                holder.tvAddressDestination.text = ""
                tempWatchSetItem?.destination = ""
                tempWatchSetItem?.destinationRadius = null
            } else if (checkedId == holder.rbDestinationEnterTheAddress.id) {
                setEnabled(holder.rbPickupUseCurrentLocation, true)
                holder.tvAddressDestination.text = tempWatchSetItem?.destination ?: ""
            }
            isDataChange = true
            // Check new destination new push time
            checkPickupDestinationNewPushOnDataChange(tempWatchSetItem)
            // SetUp Save Button
            checkDataForSaveButtonForNormalWatchset(holder, position)
            refDestination = checkedId
        }

        // Sets the initial Save state. The method returns early for row 0 and for Go Home rows.
        checkDataForSaveButtonForNormalWatchset(holder, position)

        // This listener replaces the one handleUIPickup set above, and it reads tempWatchSetItem
        // instead of the map. The bundle carries the row position, the pickup flag and the current
        // pickup as a GeoLocation.
        holder.tvAddressPickup.setOnClickListener {
            val intent = Intent(context, NewChooseLocationActivity::class.java)
            val bundle = Bundle()
            bundle.putInt("CURRENT_POSITION_IN_LOCATION_ADAPTER", position)
            bundle.putBoolean("BUNDLE_IS_PICK_UP_LOCATION", true)
            val location = GeoLocation().apply {
                fullText = tempWatchSetItem?.pickup ?: ""
                lat = tempWatchSetItem?.pickupLatitude.toString()
                lng = tempWatchSetItem?.pickupLongitude.toString()
            }
            bundle.putParcelable("ARG_PICKUP_LOCATION", location)
            intent.putExtras(bundle)
            (context as Activity).startActivityForResult(intent, 40)
        }

        // Go Home
        if (position != 0) {
            if (tempWatchSetItem?.isHome == true) {
                holder.goHomeLayout.root.visibility = View.VISIBLE
                holder.pickupLayout.root.visibility = View.GONE
                holder.destinationLayout.root.visibility = View.GONE

                // autoToTurnOffTimeoutAt is treated as seconds; multiplying by 1000 gives the
                // milliseconds the formatter takes. Example: 1,700,000,000 becomes
                // 1,700,000,000,000.
                if (tempWatchSetItem?.autoToTurnOffTimeoutAt != null) {
                    holder.tvNoteMessageGoHome.visibility = View.VISIBLE
                    val auto = tempWatchSetItem?.autoToTurnOffTimeoutAt!!
                    val time = TimestampUtils.getTimeAndDateByDefault(context, auto * 1000L)
                    holder.tvNoteMessageGoHome.text = String.format(context.getString(R.string.message_auto_switch_off_go_home), time)
                } else {
                    holder.tvNoteMessageGoHome.visibility = View.GONE
                }

                // If Watch Set Go Home is off then show message
                holder.tvMessageGoHomeOff.visibility = if (tempWatchSetItem?.isEnable == true) View.GONE else View.VISIBLE
                holder.rlLayoutSetupGoHoneAddress.visibility = if (tempWatchSetItem?.isEnable == true) View.VISIBLE else View.GONE
                holder.swStatusGoHome.showText = true
                holder.swStatusGoHome.isChecked = tempWatchSetItem?.isEnable ?: false
                // Clicks on the switch container are throttled to one per 500 ms. The switch is
                // flipped by hand, and the copy is saved with isGoHomeStatusChange true. That flag
                // lets onSaveChanges send the copy even when validation fails, provided the
                // destination coordinates are not 0.0.
                holder.lnSwitchStatusGoHome.clicks()
                        .throttleFirst(500L, TimeUnit.MILLISECONDS)
                        .subscribe {
                            // toggle "Go Home" and save the new status
                            val isChecked = !holder.swStatusGoHome.isChecked
                            holder.swStatusGoHome.isChecked = isChecked
                            tempWatchSetItem?.enable = isChecked
                            onSaveChanges(context, position, true)
                        }
                holder.tvAddressGoHome.text = tempWatchSetItem?.destination ?: ""

                // Opens the location chooser for the home address, with the pickup flag false and
                // the Go Home flag true.
                holder.lnEditAddressGoHome.setOnClickListener {
                    val intent = Intent(context, NewChooseLocationActivity::class.java)
                    val bundle = Bundle()
                    bundle.putInt("CURRENT_POSITION_IN_LOCATION_ADAPTER", position)
                    bundle.putBoolean("BUNDLE_IS_PICK_UP_LOCATION", false)
                    bundle.putBoolean("BUNDLE_IS_GO_HOME_LOCATION", true)
                    val location = GeoLocation().apply {
                        fullText = tempWatchSetItem?.destination ?: ""
                        lat = tempWatchSetItem?.destinationLatitude.toString()
                        lng = tempWatchSetItem?.destinationLongitude.toString()
                    }
                    bundle.putParcelable("ARG_PICKUP_LOCATION", location)
                    intent.putExtras(bundle)
                    (context as Activity).startActivityForResult(intent, 40)
                }

            } else {
                holder.goHomeLayout.root.visibility = View.GONE
                holder.destinationLayout.root.visibility = View.VISIBLE
                holder.pickupLayout.root.visibility = View.VISIBLE
            }
        } else {
            // Row 0 has no location fields, so Save is enabled for it and all three location
            // layouts are hidden.
            listener?.onSaveButtonEnable(true)
            holder.goHomeLayout.root.visibility = View.GONE
            holder.destinationLayout.root.visibility = View.GONE
            holder.pickupLayout.root.visibility = View.GONE
        }

        // In new-push mode the error border wraps the whole location container, otherwise only the
        // pickup layout. This matches which fields onSaveChanges validates in each mode.
        val locationContainer = if (isNewPush()) holder.llLocationContainer else holder.pickupLayout.root
        if (isShowLocationErrorBorder) {
            locationContainer.setBackgroundResource(R.drawable.bg_error)
        } else {
            locationContainer.setBackgroundResource(0)
        }
    }

    /**
     * Hides the radius bar and swaps the row's pickup TextWatcher. The old watcher is removed
     * first; otherwise a recycled holder would keep watchers from earlier bindings with their old
     * radius values.
     */
    private fun handleUIPickup(context: Context, holder: ViewHolder, position: Int, message: String, radiusPickup: Int?) {
        holder.tvTitlePickup.text = context.getString(R.string.txt_pickup_watchset)
        holder.sbRadiusPickup.visibility = View.GONE
        holder.pickupAddressWatcher?.let { holder.tvAddressPickup.removeTextChangedListener(it) }
        holder.pickupAddressWatcher = PickupAddressWatcher(holder, message, radiusPickup)
        holder.tvAddressPickup.addTextChangedListener(holder.pickupAddressWatcher)
        holder.tvAddressPickup.setOnClickListener {
            val intent = Intent(context, NewChooseLocationActivity::class.java)
            val bundle = Bundle()
            bundle.putInt("CURRENT_POSITION_IN_LOCATION_ADAPTER", position)
            bundle.putBoolean("BUNDLE_IS_PICK_UP_LOCATION", true)
            val location = GeoLocation().apply {
                fullText = tempWatchSetMap[position].pickup
                lat = tempWatchSetMap[position].pickupLatitude.toString()
                lng = tempWatchSetMap[position].pickupLongitude.toString()
            }
            bundle.putParcelable("ARG_PICKUP_LOCATION", location)
            intent.putExtras(bundle)
            (context as Activity).startActivityForResult(intent, 40)
        }
    }

    /**
     * Swaps the destination TextWatcher the same way. The chooser gets empty strings when the copy
     * or its coordinates are null.
     */
    private fun handleUIDestination(context: Context, holder: ViewHolder, position: Int, message: String, radiusDestination: Int?) {
        holder.tvTitleDestination.text = context.getString(R.string.txt_destination)
        holder.destinationAddressWatcher?.let { holder.tvAddressDestination.removeTextChangedListener(it) }
        holder.destinationAddressWatcher = DestinationAddressWatcher(holder, message, radiusDestination)
        holder.tvAddressDestination.addTextChangedListener(holder.destinationAddressWatcher)
        holder.tvAddressDestination.setOnClickListener {
            val intent = Intent(context, NewChooseLocationActivity::class.java)
            val bundle = Bundle()
            bundle.putInt("CURRENT_POSITION_IN_LOCATION_ADAPTER", position)
            bundle.putBoolean("BUNDLE_IS_PICK_UP_LOCATION", false)
            val location = GeoLocation().apply {
                fullText = tempWatchSetMap[position]?.destination ?: ""
                lat = tempWatchSetMap[position]?.destinationLatitude?.toString() ?: ""
                lng = tempWatchSetMap[position]?.destinationLongitude?.toString() ?: ""
            }
            bundle.putParcelable("ARG_PICKUP_LOCATION", location)
            intent.putExtras(bundle)
            (context as Activity).startActivityForResult(intent, 40)
        }
    }

    /**
     * Enables Save in three cases: the pickup address is chosen and filled while the destination
     * is not on address; the destination address is chosen and filled while the pickup is not on
     * address; or both pickup and destination text are stored. Example: pickup on address "A" with
     * destination none is enabled. Pickup on current location with the destination on address but
     * empty is disabled.
     */
    private fun checkDataForSaveButtonForNormalWatchset(holder: ViewHolder, position: Int) {
        if (position == 0) return
        if (tempWatchSetItem?.isHome == true) return
        // Save is enabled when a usable pickup/destination combination is chosen
        val data1 = holder.rgPickupInputOption.checkedRadioButtonId == holder.rbPickupEnterTheAddress.id
                && !tempWatchSetItem?.pickup.isNullOrEmpty() && holder.rgDestinationInputOption.checkedRadioButtonId != holder.rbDestinationEnterTheAddress.id
        val data2 = holder.rgDestinationInputOption.checkedRadioButtonId == holder.rbDestinationEnterTheAddress.id
                && !tempWatchSetItem?.destination.isNullOrEmpty() && holder.rgPickupInputOption.checkedRadioButtonId != holder.rbPickupEnterTheAddress.id
        val data3 = !tempWatchSetItem?.pickup.isNullOrEmpty() && !tempWatchSetItem?.destination.isNullOrEmpty()
        listener?.onSaveButtonEnable(data1.or(data2).or(data3))
    }

    /**
     * Resolves colorId against mContext and resets the typeface to the default family with the
     * given style.
     */
    private fun updateTextColor(view: TextView, colorId: Int, typeFace: Int = Typeface.NORMAL) {
        view.setTextColor(ContextCompat.getColor(mContext, colorId))
        view.setTypeface(null, typeFace)
    }

    /**
     * With isCheck false, the field shows the stored address in normal style, and the within label
     * hides when there is no pickup. With isCheck true, the field shows the current-location text,
     * italic and disabled, and the within label always shows.
     */
    private fun updateUIAddressPickupByCheckDriverLocation(holder: ViewHolder, isCheck: Boolean, position: Int) {
        if (!isCheck) {
            // false: not is pick up location switch address pickup to common color
            holder.tvAddressPickup.text = tempWatchSetItem?.pickup ?: ""
            holder.tvAddressPickup.isEnabled = true
            updateTextColor(holder.tvAddressPickup, R.color.dark_shade_grey)

            // Remove "Watch Set Within..." on pickup if pickup location is null
            holder.tvWithinPickup.visibility = if (tempWatchSetItem?.pickup.isNullOrEmpty()) View.GONE else View.VISIBLE
        } else {
            // true: is pick up location switch address pickup to gray color
            holder.tvAddressPickup.text = mContext.getString(R.string.txt_current_location)
            holder.tvAddressPickup.isEnabled = false
            updateTextColor(holder.tvAddressPickup, R.color.booking_detail_dark_gray, Typeface.ITALIC)
            holder.tvWithinPickup.visibility = View.VISIBLE
        }
    }

    /**
     * Starts from the settings flag, which must be set, then lets the first watch set decide when
     * the list is not empty. Example: a non-empty watchSetType means new push; an empty or null
     * one means not, whatever settings say.
     */
    private fun isNewPush(): Boolean {
        var newPush = settings!!.enabledNewPushBooking
        val watchsets = watchSets
        // the default watch set's type decides when there is one
        if (!watchsets.isNullOrEmpty()) {
            newPush = watchsets[0].watchSetType.isNullOrEmpty().not()
        }
        return newPush
    }

    /**
     * Builds the editable copy. Time types are copied element by element, so checkbox state on the
     * copy stays apart from the list entry. The other fields, including the id lists and
     * extraRequirementData, refer to the same objects as the entry.
     */
    private fun getTempWatchSet(watchSetItem: WatchSetModel): WatchSetModel {
        val tempTimeType = if (watchSetItem.timeTypeData.isNullOrEmpty().not()) {
            watchSetItem.timeTypeData!!.map { it.copy() }.toMutableList()
        } else {
            ArrayList<WatchSetTimeTypeModel>()
        }

        val tempExtraRequirementData = if (watchSetItem.extraRequirementData.isNullOrEmpty().not()) {
            watchSetItem.extraRequirementData!!.map { it.copy() }.toMutableList()

        } else {
            ArrayList<ExtraRequirement>()
        }

        return WatchSetModel(
                id = watchSetItem.id,
                timeTypeIds = watchSetItem.timeTypeIds,
                extraRequirementIds = watchSetItem.extraRequirementIds,
                vehicleTypeIds = watchSetItem.vehicleTypeIds,
                driverLocation = watchSetItem.driverLocation,
                pickup = watchSetItem.pickup,
                pickupLatitude = watchSetItem.pickupLatitude,
                pickupLongitude = watchSetItem.pickupLongitude,
                pickupRadius = watchSetItem.pickupRadius,
                destination = watchSetItem.destination,
                destinationLatitude = watchSetItem.destinationLatitude,
                destinationLongitude = watchSetItem.destinationLongitude,
                destinationRadius = watchSetItem.destinationRadius,
                warningType = watchSetItem.warningType,
                notification = watchSetItem.notification,
                timeTypeData = tempTimeType,
                extraRequirementData = watchSetItem.extraRequirementData,
                watchSetType = watchSetItem.watchSetType,
                enable = watchSetItem.enable,
                autoToTurnOffTimeoutAt = watchSetItem.autoToTurnOffTimeoutAt
        )
    }

    /**
     * Asks before deleting. A positive id goes to callApiDeleteWatchSet. Any other set is dropped
     * from the map and the list locally, and the row collapses. The dialog uses the same numbering
     * as the row header.
     */
    private fun onDeleteWatchSetItem(context: Context, data: WatchSetModel, position: Int) {
        isShowTimeTypeErrorBorder = false
        isShowLocationErrorBorder = false
        var deletePopup: LanlatixCustomDialogV2? = null
        deletePopup = LanlatixCustomDialogV2.Builder()
                .setIcon(R.drawable.ic_bin)
                .setMessage(String.format(context.getString(R.string.txt_delete_watch_set_dialog_content), getIndexToSetName(position).toString()))
                .setNegativeText(context.getString(R.string.txt_back))
                .setNegativeListener { _ -> deletePopup?.dismiss() }
                .setPositiveText(context.getString(R.string.txt_delete))
                .setPositiveListener { _ -> // remove watch set item
                    if (data.id > 0) {
                        callApiDeleteWatchSet(context, data)
                    } else {
                        tempWatchSetMap.delete(position)

                        watchSets?.remove(data)

                        expandedPosition = -1

                        listener?.onExpandCollapseView(expandedPosition)

                        notifyDataSetChanged()
                    }
                    deletePopup?.dismiss()
                }
                .setIsCancelable(false)
                .build()
        fragmentManager?.let {
            deletePopup?.show(it, "deleteConfirmationPopup")
        }
    }

    /**
     * On success, the entry leaves the local list, the row collapses, and the host is asked to
     * reload through onReloadData; the adapter does not refresh itself here. On error, the rows
     * are refreshed, the row collapses, and the error text goes to the listener.
     */
    private fun callApiDeleteWatchSet(context: Context, data: WatchSetModel) {
        WatchSetApi.deleteWatchSet(context, data.id, driverType,
                object : LanlatixApiV2Callback<JsonObject?> {
                    override fun onSuccess(result: JsonObject?) {
                        // UI Handle
                        watchSets?.remove(data)
                        expandedPosition = -1
                        listener?.onExpandCollapseView(expandedPosition)

                        listener?.onReloadData()
                    }

                    override fun onError(error: CommonErrorModel) {
                        // UI Handle
                        notifyDataSetChanged()
                        expandedPosition = -1
                        listener?.onExpandCollapseView(expandedPosition)

                        // Error Listener
                        listener?.onShowErrorUpdateWatchSet(error.error)
                    }
                })
    }

    /**
     * Passes position 0 as the default-set flag, together with the current new-push mode and the
     * Go Home switch flag. CreateOrUpdateWatchSetCallback receives this adapter and the position.
     */
    private fun createOrUpdateWatchSet(context: Context, position: Int, watchSetItem: WatchSetModel, isGoHomeStatusChange: Boolean = false) {

        WatchSetApi.createOrUpdateWatchSet(
                context,
                driverType,
                watchSetItem,
                position == 0,
                isNewPush(),
                isGoHomeStatusChange,
                CreateOrUpdateWatchSetCallback(context, watchSetItem, isGoHomeStatusChange, this, position))
    }

    /**
     * Validates and saves the copy at position. Row 0 needs at least one selected time type, and
     * its timeTypeData is dereferenced with !!. Which location rule applies depends on new-push
     * mode. Missing or zero radii are filled from the settings stored in Hawk, or set to 0 when
     * there are none. If validation fails, only a Go Home switch change with non-zero destination
     * coordinates is still sent.
     */
    fun onSaveChanges(context: Context, position: Int, isGoHomeStatusChange: Boolean = false) {
        val tempItem = tempWatchSetMap[position]

        // the default watch set needs at least one selected time type
        var isValidTimeType = true
        if (position == 0) {
            val timeTypes = tempItem?.timeTypeData!!.filter { it.isSelected }
            isValidTimeType = timeTypes.isNotEmpty()
            if (timeTypes.isEmpty()) {
                showTimeTypeErrorBorder(true, position)
            } else {
                if (isShowTimeTypeErrorBorder)
                    showTimeTypeErrorBorder(false, position)
            }
        }

        val isValidLocation = if(isNewPush()) validateLocationValue(tempItem,position)
            else setValidateValuePickup(tempItem, position)

        // Reads settings from Hawk storage here, not from the settings field.
        val settings =  Hawk.get<SettingsModel>("HAWK_SETTINGS")
        // force set default radius
        if (tempItem?.pickupRadius == 0 || tempItem?.pickupRadius == null) {
            tempItem?.pickupRadius = settings?.defaultRadiusFixedPickupWatchSet ?: 0
        }

        if (tempItem?.destinationRadius == 0 || tempItem?.destinationRadius == null) {
            tempItem?.destinationRadius = settings?.defaultRadiusFinalDestinationWatchSet ?: 0
        }

        // call api to save
        if (isValidLocation && isValidTimeType) {
            // Reset the immediate recheck when "now" is selected on the default watch set
            val nowTimeTypeSelected = tempWatchSetItem?.timeTypeData?.firstOrNull { it.name.equals("now") && it.isSelected == true }
            // For row 0 with "now" selected, the recheck time is reset to 0 and passed to
            // updateDataRecheckImmediate, which rebinds all rows. The lookup above reads
            // tempWatchSetItem, the last expanded copy.
            if (position == 0 && nowTimeTypeSelected != null) {
                recheckWatchSetModel?.let {
                    it.re_check_watch_set_at = 0L
                    updateDataRecheckImmediate(it)
                }
            }

            createOrUpdateWatchSet(context, position, tempItem, isGoHomeStatusChange)
        } else if (isGoHomeStatusChange && tempItem?.destinationLatitude != 0.0 && tempItem?.destinationLongitude != 0.0) {
            createOrUpdateWatchSet(context, position, tempItem, isGoHomeStatusChange)
        }
    }

    /**
     * New-push rule: row 0 always passes; other rows need a destination, a pickup, or a
     * driverLocation that is not false. Example: empty pickup and destination with driverLocation
     * false is invalid and shows the border. The same with driverLocation null is valid, since
     * only false fails.
     */
    private fun validateLocationValue(watchSetItem: WatchSetModel, position: Int): Boolean {
        val isValidLocation = position == 0 || !watchSetItem.destination.isNullOrEmpty() ||
                !(watchSetItem.pickup.isNullOrEmpty() && watchSetItem.driverLocation == false)
        if (!isValidLocation) {
            showLocationErrorBorder(true, position)
        } else {
            if (isShowLocationErrorBorder) {
                showLocationErrorBorder(false, position)
            }
        }
        return isValidLocation
    }

    /**
     * Rule used when new push is off: the destination is not considered. Example: destination "B"
     * with no pickup and driverLocation false is invalid.
     */
    private fun setValidateValuePickup(watchSetItem: WatchSetModel, position: Int):Boolean{
        val isValidLocation = position == 0 ||
                !(watchSetItem.pickup.isNullOrEmpty() && watchSetItem.driverLocation == false)
        if (!isValidLocation) {
            showLocationErrorBorder(true, position)
        } else {
            if (isShowLocationErrorBorder) {
                showLocationErrorBorder(false, position)
            }
        }
        return isValidLocation
    }
    /**
     * True when there is pickup text, destination text or a driverLocation of true; a null copy
     * counts as invalid.
     */
    private fun isValidLocation(watchSetItem: WatchSetModel?): Boolean {
        return !(watchSetItem?.pickup.isNullOrEmpty()
            && watchSetItem?.destination.isNullOrEmpty()
            && watchSetItem?.driverLocation != true)
    }

    /**
     * Shows both required labels together, and only when isValidLocation fails.
     */
    private fun setRequiredLabelVisibility(holder: ViewHolder, watchSetItem: WatchSetModel) {
        setVisible(holder.tvRequiredDestination, !isValidLocation(watchSetItem))
        setVisible(holder.tvRequiredPickup, !isValidLocation(watchSetItem))
    }

    /**
     * Shows loading, then asks LocationHelper for the last known location if GPS is on, otherwise
     * shows the GPS dialog. Exceptions, including a null fragmentManager, are caught and printed.
     * Loading is hidden in onNewLocation, which runs only for a non-null location.
     */
    private fun updateLastLocation(context: Context, position: Int) {
        try {
            listener?.onLoadingVisibility(true)
            if (LocationUtils.checkGPSStatus(context)) {

                val lh = LocationHelper(context)
                lh.getLastKnownLocation(object : LocationHelper.LocationHelperListener {
                    override fun onNewLocation(location: Location?) {
                        location?.let {
                            onNewLocation(it, position)
                        }
                    }

                    override fun onRequestPermission() {}
                })
            } else {
                LocationUtils.showGPSDialog(fragmentManager!!)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Caches the location under HAWK_LAST_LOCATION and writes it as the row's pickup coordinates
     * with empty pickup text. The row is not redrawn here.
     */
    private fun onNewLocation(location: Location, position: Int) {
        listener?.onLoadingVisibility(false)
        Hawk.put("HAWK_LAST_LOCATION", LatLng(location.latitude, location.longitude))

        // Pick up location
        tempWatchSetMap[position].pickup = ""
        tempWatchSetMap[position].pickupLatitude = location.latitude
        tempWatchSetMap[position].pickupLongitude = location.longitude
    }

    /**
     * The alert shows only when requested and a recheck schedule above 0 exists. It uses
     * re_check_watch_set_at when that is positive, otherwise now plus the schedule, and formats
     * the time as HH:mm d-MMM-yy.
     */
    private fun setUpAlertTimeType(textView: TextView?, isVisible: Boolean, context: Context) {
        if (isVisible && recheckWatchSetModel != null && recheckWatchSetModel!!.schedule_to_recheck > 0) {
            val timeToRecheckImmediate = if (recheckWatchSetModel!!.re_check_watch_set_at > 0) recheckWatchSetModel!!.re_check_watch_set_at else getTimeToRecheckImmediate()
            val reCheck = TimestampUtils.getDateFromTimestamp(timeToRecheckImmediate, "HH:mm d-MMM-yy")
            val format = String.format(context.getString(R.string.txt_msg_get_immediate_booking_again), reCheck)
            textView?.visibility = View.VISIBLE
            textView?.text = format
        } else {
            textView?.visibility = View.GONE
        }
    }

    // recheck time in seconds: now plus the scheduled hours
    private fun getTimeToRecheckImmediate(): Long {
        // Example: schedule_to_recheck 2 adds 7,200,000 ms before the division by 1000. The !!
        // needs a non-null recheckWatchSetModel, which setUpAlertTimeType checks before calling
        // here.
        return ((System.currentTimeMillis() + recheckWatchSetModel?.schedule_to_recheck!! * 3600000L) / 1000).roundToLong()
    }

    /**
     * Stores the recheck data and rebinds all rows so the alert text updates.
     */
    fun updateDataRecheckImmediate(data: RecheckWatchSetModel) {
        recheckWatchSetModel = data
        notifyDataSetChanged()
    }

    /**
     * type 0 counts selected time types in timeTypeFiltered. Any other type counts selected extra
     * requirements on the open copy, or 0 when there are none. The label hides at zero.
     */
    private fun setUpTextNumberSelected(textView: TextView, type: Int, context: Context) {
        val counterSelected: Int = if (type == 0) {
            timeTypeFiltered.count { it.isSelected == true }
        } else {
            tempWatchSetItem?.extraRequirementData?.count { it.isSelected == true } ?: 0
        }
        textView.text = String.format(context.getString(R.string.txt_number_selected), counterSelected.toString())
        textView.visibility = if (counterSelected > 0) View.VISIBLE else View.GONE
    }

    /**
     * Ignores both arguments and only reports a change to the listener.
     */
    @Suppress("UNUSED_PARAMETER")
    private fun setUpBottomButton(layout: View, position: Int) {
        listener?.onDataChange()
    }

    /**
     * Holds references to views from the item binding, including the included pickup, destination,
     * time-type and Go Home layouts, so binding code can reach them directly.
     */
    inner class ViewHolder(val binding: ItemWatchSetBinding) : RecyclerView.ViewHolder(binding.root) {
        val rlHeader = binding.rlHeader
        val bottomContainer = binding.bottomContainer
        val tvWatchSet = binding.tvWatchSet
        val rlContent = binding.rlContent
        val vDivider = binding.vDivider
        val icDelete = binding.icDelete
        val ivArrow = binding.ivArrow
        val ivWarning = binding.ivWarning

        /** Time Type */
        val timeTypeLayout = binding.timeTypeLayout

        /** Extra Service */
        val extraServiceLayout = binding.extraServiceLayout
        val tvStatus = binding.tvStatus

        /** Pickup */
        val pickupLayout = binding.pickupLayout
        val tvTitlePickup = binding.pickupLayout.tvTitle
        val tvAddressPickup = binding.pickupLayout.tvAddress
        val sbRadiusPickup = binding.pickupLayout.sbRadius
        val tvWithinPickup = binding.pickupLayout.tvWithin
        val tvWithinCurrentLocation = binding.pickupLayout.tvWithinCurrentLocation
        val tvRequiredPickup = binding.pickupLayout.tvRequired
        val rgPickupInputOption = binding.pickupLayout.rgInputOption
        val rbPickupNone = binding.pickupLayout.rbNone
        val rbPickupUseCurrentLocation = binding.pickupLayout.rbUseCurrentLocation
        val rbPickupEnterTheAddress = binding.pickupLayout.rbEnterTheAddress

        /** Time type Layout*/
        val tvTitleTimeType = binding.timeTypeLayout.tvTitle
        val tvRequiredTimeType = binding.timeTypeLayout.tvRequired
        val timeRecyclerView = binding.timeTypeLayout.rvcItem
        val tvAlertTimeType = binding.timeTypeLayout.tvAlert
        val tvTimeTypeNumberSelected = binding.timeTypeLayout.tvNumberSelected

        // Destination
        val destinationLayout = binding.destinationLayout
        val tvTitleDestination = binding.destinationLayout.tvTitle
        val tvRequiredDestination = binding.destinationLayout.tvRequired
        val sbRadiusDestination = binding.destinationLayout.sbRadius
        val tvWithinDestination = binding.destinationLayout.tvWithin
        val tvAddressDestination = binding.destinationLayout.tvAddress
        val rgDestinationInputOption = binding.destinationLayout.rgInputOption
        val rbDestinationNone = binding.destinationLayout.rbNone
        val rbDestinationEnterTheAddress = binding.destinationLayout.rbEnterTheAddress

        /** Go Home layout */
        val goHomeLayout = binding.goHomeLayout
        val tvAddressGoHome = goHomeLayout.tvAddress
        val lnEditAddressGoHome = goHomeLayout.lnEditAddress
        val rlLayoutSetupGoHoneAddress = goHomeLayout.rlLayoutSetupGoHoneAddress
        val tvMessageGoHomeOff = goHomeLayout.tvMessageGoHomeOff
        val tvNoteMessageGoHome = goHomeLayout.tvNoteMessage
        val swStatusGoHome = goHomeLayout.switchStatus
        val lnSwitchStatusGoHome = goHomeLayout.lnSwitchStatus

        val llLocationContainer = binding.llLocationContainer

        /**
         * The watchers currently on the address fields, kept so the next bind can remove them
         * before adding new ones.
         */
        var pickupAddressWatcher: TextWatcher? = null
        var destinationAddressWatcher: TextWatcher? = null
    }

    companion object {
        /**
         * Subtracted from positions when numbering sets while a Go Home set exists.
         */
        private const val STEP = 1
    }

    /**
     * Shows the destination within label only while the address text is non-empty. The radius is
     * fixed when the watcher is created, so each bind makes a new one.
     */
    private class DestinationAddressWatcher internal constructor(val holder: ViewHolder, val label: String, val radius: Int?) : TextWatcher {

        override fun afterTextChanged(s: Editable?) {
            with(holder) {
                tvWithinDestination.text = if (s.isNullOrEmpty()) "" else String.format(label, radius.toString())
            }
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    }

    /**
     * Same as the destination watcher, for the pickup within label: text appears only while the
     * pickup address is non-empty.
     */
    private class PickupAddressWatcher internal constructor(val holder: ViewHolder, val label: String, val radiusPickup: Int?) : TextWatcher {

        override fun afterTextChanged(s: Editable?) {
            with(holder) {
                tvWithinPickup.text = if (s.isNullOrEmpty()) "" else String.format(label, radiusPickup.toString())
            }
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    }
}
