/*
 * Lets the user find a place by typing: the text drives autocomplete suggestions, and a chosen or
 * geocoded place is handed back to the hosting activity as a result. Typed text passes through the
 * TextWatcher into autoCompleteFlow. That flow is debounced and sent to the view model, whose
 * autoCompleteGeoLocations results fill the PlacesAdapter. A clicked suggestion either already
 * carries coordinates or is resolved through a place-details request, and pressing Done geocodes
 * the raw text. Every path writes the shared viewModel.geoLocation, then clicks btnSetLocation,
 * which calls setResult and finishes the activity. The one-shot setTextButDontSearch flag stops
 * text set by the code from starting a new search.
 */
package com.lanlatix.driver.fragment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanlatix.driver.R
import com.lanlatix.driver.adapter.PlacesAdapter
import com.lanlatix.driver.app.LanlatixGlobal
import com.lanlatix.driver.app.MainApplication
import com.lanlatix.driver.data.DataResult
import com.lanlatix.driver.databinding.FragmentChooseLocationViaTextSearchBinding
import com.lanlatix.driver.map.MapServiceVersion
import com.lanlatix.driver.map.map_v1.model.GeoCodingResponse
import com.lanlatix.driver.map.map_v1.model.GeoCodingResponseStatus
import com.lanlatix.driver.model.GeoLocation
import com.lanlatix.driver.ui.util.DialogUtil
import com.lanlatix.driver.util.NetworkUtil
import com.lanlatix.driver.util.ScreenshotUtil
import com.lanlatix.driver.util.Utils
import com.lanlatix.driver.util.extensions.StringUtils
import com.lanlatix.driver.viewmodel.ChooseLocationViewModel
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * The host context must implement OnFragmentInteractionListener, or onAttach throws. Suggestion
 * clicks arrive through the PlacesAdapter callback interface.
 */
class ChooseLocationViaTextSearchFragment : Fragment(), PlacesAdapter.IPlacesAdapterCallBack {
    /**
     * Set just before any setText done by the code. afterTextChanged clears it and skips the
     * search, but only when the new text is non-empty, so an empty setText leaves it set.
     */
    private var setTextButDontSearch = false
    /**
     * The view model comes from Koin's sharedViewModel and is scoped to the activity, so
     * geoLocation is shared with whatever else that activity hosts.
     */
    private val viewModel: ChooseLocationViewModel by sharedViewModel()
    private lateinit var binding: FragmentChooseLocationViaTextSearchBinding
    private var pickupLocation: GeoLocation? = null
    /**
     * Read from arguments in onCreate. Calling toString on a missing value stores the literal text
     * "null", not an empty string.
     */
    private var currentCountryCode: String = ""
    private var listener: OnFragmentInteractionListener? = null
    /**
     * Created only when null, so the same adapter and its place list survive view recreation.
     */
    var searchListAdapter: PlacesAdapter? = null
    /**
     * This is a StateFlow, so an emission equal to the current value is conflated and does not
     * trigger a second request. The initial "" is skipped by the collector.
     */
    val autoCompleteFlow = MutableStateFlow("")
    /**
     * Built once and reused, so removeTextChangedListener in onStart and onStop targets the same
     * instance that was added.
     */
    private lateinit var searchTextWatcher: TextWatcher
    /**
     * Set by onKeyboardOpened and consumed by onKeyboardDismissed, so a dismiss only counts when
     * it follows an open.
     */
    private var isKeyboardOpen = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ScreenshotUtil.prevent(this)
        // The observer is tied to the fragment lifecycle, and LiveData delivers only once the
        // fragment is started, by which point onCreateView has assigned binding.
        viewModel.geoLocation.observe(
            this
        ) { geoLocation: GeoLocation? ->
            if (!TextUtils.isEmpty(
                    geoLocation?.fullText
                )
            ) {
                // The location's own text is shown without issuing an autocomplete query for it.
                setTextButDontSearch = true
                binding.etSearch.setText(
                    geoLocation?.fullText
                )
            }
        }
        arguments?.let {
            pickupLocation = it.getParcelable("ARG_PICKUP_LOCATION")
            // A passed-in location seeds the shared geoLocation, so the observer above and
            // onResume show its text.
            pickupLocation?.let { geoLocation -> viewModel.geoLocation.value = geoLocation }
            currentCountryCode = (it.getString(ARG_COUNTRY_CODE) as String?).toString()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding =
            FragmentChooseLocationViaTextSearchBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.etSearch.setHint(R.string.txt_hint_location_search_drop_off)
        binding.etSearch.requestFocus()
        binding.btnSetLocation.visibility = View.VISIBLE
        // Guards against creating a second watcher when the view is recreated.
        if (!::searchTextWatcher.isInitialized) initSearchTextWatcher()
        binding.etSearch.addTextChangedListener(searchTextWatcher)
        binding.etSearch.imeOptions = EditorInfo.IME_ACTION_DONE
        binding.etSearch.setRawInputType(InputType.TYPE_CLASS_TEXT)
        // Returning false leaves the action unconsumed, so the default Done handling still runs
        // after the geocode is started.
        binding.etSearch.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE) onDoneButtonClick()
            false
        }
        // Resets the error state and clears the shared location. The empty setText reaches
        // afterTextChanged, which hides the clear icon and returns before searching.
        binding.ivClearSearch.setOnClickListener {
            binding.ivError.visibility = View.GONE
            binding.btnSetLocation.visibility = View.GONE
            binding.etSearch.setText("")
            binding.etSearch.error = null
            binding.etSearch.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.black
                )
            )
            viewModel.geoLocation.value = null
        }
        if (searchListAdapter == null) {
            searchListAdapter = PlacesAdapter(requireContext(), true)
        }
        binding.listSearch.layoutManager = LinearLayoutManager(activity)
        binding.listSearch.adapter = searchListAdapter
        binding.listSearch.visibility = View.VISIBLE
        searchListAdapter?.setOnItemClickListener(this)
        if (viewModel.isPickupLocation) {
            binding.btnSetLocation.text = getString(R.string.txt_set_pickup)
        } else {
            binding.btnSetLocation.text = getString(R.string.txt_set_destination)
        }

        // The current location is accepted only if the field text equals its full, primary or
        // secondary text, ignoring case, and it has a latLng. For example, primaryText "Main St"
        // matches typed "main st". Otherwise the text is flagged as an error.
        binding.btnSetLocation.setOnClickListener { v ->

            var geoLocation = viewModel.geoLocation.value
            val editString = binding.etSearch.text.toString()
            if (geoLocation?.fullText.equals(editString, true)
                || geoLocation?.primaryText.equals(editString, true)
                || geoLocation?.secondaryText.equals(editString, true)
            ) {
                if (viewModel.geoLocation.value?.latLng != null) {
                    val intent = Intent()
                    // The launching intent must carry extras. A missing position key reads as 0.
                    val bundle = activity?.intent?.extras
                    // putExtra returns this same intent, so the outer putExtras copies its extras
                    // onto itself. The net effect is one added extra.
                    intent.putExtras(
                        intent.putExtra(
                            "BUNDLE_DROP_OFF_LOCATION",
                            viewModel.geoLocation.value
                        )
                    )
                    intent.putExtras(
                        intent.putExtra(
                            "CURRENT_POSITION_IN_LOCATION_ADAPTER",
                            bundle?.getInt("CURRENT_POSITION_IN_LOCATION_ADAPTER")!!
                        )
                    )
                    intent.putExtras(
                        intent.putExtra(
                            "BUNDLE_IS_PICK_UP_LOCATION",
                            bundle.getBoolean(
                                "BUNDLE_IS_PICK_UP_LOCATION",
                                false
                            )
                        )
                    )
                    activity?.setResult(Activity.RESULT_OK, intent)
                    activity?.finish()
                    return@setOnClickListener
                }
            }
            // Text that matched no valid location turns red and keeps the clear icon. An empty
            // field shows only the error icon.
            if (!TextUtils.isEmpty(binding.etSearch.text)) {
                binding.ivError.visibility = View.VISIBLE
                binding.etSearch.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.red_default
                    )
                )

                binding.ivClearSearch.visibility = View.VISIBLE
            } else {
                binding.ivError.visibility = View.VISIBLE
                binding.ivClearSearch.visibility = View.GONE
            }
        }

        observeData()
    }

    /**
     * beforeTextChanged records the old text whenever its length differs from the stored copy.
     * onTextChanged then cancels any pending adapter autocomplete when the length changed. For
     * example, "abc" plus "d" gives 3 versus 4, which cancels and resets the copy. A same-length
     * replacement cancels nothing.
     */
    private fun initSearchTextWatcher() {
        searchTextWatcher = object : TextWatcher {
            var initialText: String = ""
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                if (initialText.length != s.length) {
                    initialText = s.toString()
                }
            }

            override fun onTextChanged(
                s: CharSequence,
                start: Int,
                before: Int,
                count: Int
            ) {
                if (initialText.length != s.length) {
                    searchListAdapter?.cancelAutocompleLocation()
                    initialText = ""
                }
            }

            // Checks run in order: toggle the clear icon, stop on empty text, consume the one-shot
            // flag, and skip text that parses as a coordinate, which only Done geocodes. Only then
            // is the query emitted.
            override fun afterTextChanged(s: Editable) {
                val correctAddressLength = s.toString().length
                if (correctAddressLength > 0) {
                    binding.ivClearSearch.visibility = View.VISIBLE
                } else {
                    binding.ivClearSearch.visibility = View.GONE
                }
                if (correctAddressLength == 0) return
                if (setTextButDontSearch) {
                    setTextButDontSearch = false
                    return
                }
                if (StringUtils.getValidCoordinate(s.toString()) != null) return
                // Emission is suspended until the fragment is resumed.
                lifecycleScope.launchWhenResumed {
                    if (isLocationNameValid(s.toString())) {
                        autoCompleteFlow.emit(s.toString())
                    }
                }
            }
        }
    }

    /**
     * Two collectors run only while resumed. One sends debounced queries to the view model, and
     * the other pushes the view model's suggestions into the adapter.
     */
    private fun observeData() {
        lifecycleScope.launchWhenResumed {
            // Only a query that stays unchanged for 750 ms reaches the view model. For example,
            // typing "Berl" then "Berlin" within that window requests only "Berlin".
            autoCompleteFlow.debounce(750)
                .collect { query ->
                    if (query.isEmpty()) {
                        return@collect
                    }
                    // An unset global country code becomes "", which is passed to the request as
                    // is.
                    var selectedCountryCode =
                        if (TextUtils.isEmpty(LanlatixGlobal.country_code)) ""
                        else LanlatixGlobal.country_code
                    viewModel.getAddressesByAutocomplete(query, selectedCountryCode)

                }
        }

        lifecycleScope.launchWhenResumed {
            viewModel.autoCompleteGeoLocations.collect {
                searchListAdapter?.updatePlaceList(it)
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // Refills the field from the shared location each time the fragment resumes. The isEmpty
        // check means fullText is non-null here, and the cursor goes to its end.
        val geoLocation = viewModel.geoLocation.value
        if (!TextUtils.isEmpty(
                geoLocation?.fullText
            )
        ) {
            setTextButDontSearch = true
            binding.etSearch.setText(viewModel.geoLocation.value?.fullText)
            binding.etSearch.setSelection(
                viewModel.geoLocation.value?.fullText!!.length
            )
        }

        MainApplication.uuid_value = ""
    }

    override fun onStart() {
        super.onStart()
        // Re-adds the watcher removed in onStop, keeping a single instance attached.
        binding.etSearch.removeTextChangedListener(searchTextWatcher)
        binding.etSearch.addTextChangedListener(searchTextWatcher)
    }

    override fun onStop() {
        super.onStop()
        // While stopped, edits to the field start no search.
        binding.etSearch.removeTextChangedListener(searchTextWatcher)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnFragmentInteractionListener) {
            listener = context
        } else {
            throw ClassCastException("$context must implement OnFragmentInteractionListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    /**
     * A progress dialog opens at once. If the item has a lat or lng and a country code, it is used
     * directly. Otherwise its details are fetched.
     */
    override fun onItemClick(position: Int, geoLocations: ArrayList<GeoLocation>?) {
        val clickedAutoCompleteGeoLocation = geoLocations?.get(position)

        // Show Progress Dialog For Get Place Details and Geolocation
        val progressDialog = DialogUtil.getProgressDialogFragment(false)
        progressDialog.show(childFragmentManager, "ProgressDialogFragment")

        if (!TextUtils.isEmpty(clickedAutoCompleteGeoLocation?.lat) || !TextUtils.isEmpty(
                clickedAutoCompleteGeoLocation?.lng
            )
        ) {
            if (!TextUtils.isEmpty(
                    clickedAutoCompleteGeoLocation?.country_code
                )
            ) {
                viewModel.geoLocation.value = clickedAutoCompleteGeoLocation
                binding.ivError.visibility = View.GONE
                binding.ivClearSearch.visibility = View.GONE

                progressDialog.dismiss()
                context?.let { Utils.hideKeyboard(it) }

                // A null latLng or (0,0) counts as unresolved and shows the location error instead
                // of returning a result.
                if (viewModel.geoLocation.value?.latLng == null || viewModel.geoLocation.value?.latLng == LatLng(
                        0.0, 0.0
                    )
                ) {
                    binding.etSearch.requestFocus()
                    binding.etSearch.error = getString(R.string.lanlatix_error_location)
                } else {
                    // primaryText is shown first. When a secondaryText exists, fullText replaces
                    // it and the set button is clicked to try to return the location.
                    if (viewModel.geoLocation.value?.primaryText != null) {
                        setTextButDontSearch = true
                        binding.etSearch.setText(viewModel.geoLocation.value?.primaryText)
                        binding.etSearch.visibility = View.VISIBLE
                        if (!TextUtils.isEmpty(viewModel.geoLocation.value?.secondaryText)) {
                            setTextButDontSearch = true
                            binding.etSearch.setText(
                                viewModel.geoLocation.value?.fullText
                            )

                            // If user choose one option in adapter list, then set data for List of bundle before setResult
                            binding.btnSetLocation.performClick()
                        }
                    }
                }
                return
            }

        }
        // Reached when the item lacks coordinates or a country code. A missing network ends with
        // an error message before any request is made.
        lifecycleScope.launchWhenResumed {
            if (context == null) return@launchWhenResumed
            if (!NetworkUtil.isMobileNetworkAvailable(requireContext())) {
                onGetPlaceDetailFail(getString(R.string.lost_internet_connection_message))
                progressDialog.dismiss()
                return@launchWhenResumed
            }
            viewModel.gePlaceDetails(
                clickedAutoCompleteGeoLocation?.place_id,
                clickedAutoCompleteGeoLocation?.source ?: ""
            )
                .collect {
                    // Status OK is parsed, NOT_FOUND shows the location error, and any other
                    // status shows the response's own message. A DataResult.Error shows the
                    // generic error.
                    if (it is DataResult.Success) {
                        when (it.data.status) {
                            GeoCodingResponseStatus.OK.value -> {
                                handleGetPlaceDetailsSuccess(it.data, clickedAutoCompleteGeoLocation)
                            }

                            GeoCodingResponseStatus.NOT_FOUND.value -> onGetPlaceDetailFail(
                                getString(R.string.lanlatix_error_location)
                            )

                            else -> onGetPlaceDetailFail(it.data.errorMsg?.toString())
                        }
                    } else if (it is DataResult.Error) onGetPlaceDetailFail(getString(R.string.lanlatix_error_unfortunately))
                }
            // collect returns only when the details flow completes, so the dialog stays up until
            // then.
            progressDialog.dismiss()

        }
    }

    /**
     * Writes "0" into both coordinate strings of whatever is currently in geoLocation, which may
     * be an earlier selection. It then shows the message on the field.
     */
    fun onGetPlaceDetailFail(errorMsg: String?) {
        viewModel.geoLocation.value?.lat = "0"
        viewModel.geoLocation.value?.lng = "0"
        binding.etSearch.requestFocus()
        binding.etSearch.error = errorMsg
    }

    /**
     * Fills the clicked item with coordinates and a country code from the first result, stores it
     * as the shared location and tries to return it.
     */
    fun handleGetPlaceDetailsSuccess(data: GeoCodingResponse, geoLocation: GeoLocation?) {
        context?.let { Utils.hideKeyboard(it) }

        val result =
            data.results?.firstOrNull()
        // With map service V2 the result converts directly. Otherwise rawResponse is preferred
        // when present.
        val parsedGeoLocation: GeoLocation? =
            if (LanlatixGlobal.mapVersions == MapServiceVersion.V2.value) {
                result?.toGeoLocation()
            } else if (result?.rawResponse != null) {
                result.rawResponse?.toGeoLocation()
            } else {
                result?.toGeoLocation()
            }
        // If nothing was parsed, toString on the null values stores the text "null" in lat and
        // lng.
        geoLocation?.lng = parsedGeoLocation?.lng.toString()
        geoLocation?.lat = parsedGeoLocation?.lat.toString()

        var countryCode = ""
        if (!parsedGeoLocation?.address_components.isNullOrEmpty()) {
            val address_components = parsedGeoLocation!!.address_components!!
            geoLocation?.address_components = address_components
            // Takes the shortName of the first component whose first type is "country", ignoring
            // case. For example, types ["country","political"] with shortName "DE" give "DE". With
            // no match, the code stays "".
            for (component in address_components) {
                if (!component.types.isNullOrEmpty() && component.types!![0].equals(
                        "country",
                        ignoreCase = true
                    )
                ) {
                    countryCode = component.shortName.orEmpty()
                    break
                }
            }
        }
        geoLocation?.country_code = countryCode

        viewModel.geoLocation.value = geoLocation
        binding.etSearch.setText(viewModel.geoLocation.value?.primaryText)
        binding.etSearch.visibility = View.VISIBLE
        // fullText must be non-null here. A non-empty one is shown and the set button is clicked,
        // which returns the result only if the text and latLng checks pass.
        if (viewModel.geoLocation.value?.fullText!!.isNotEmpty()
        ) {
            setTextButDontSearch = true
            binding.etSearch.setText(viewModel.geoLocation.value?.fullText)

            // If user choose one option in adapter list, then set data for List of bundle before setResult
            binding.btnSetLocation.performClick()
        }

        MainApplication.uuid_value = ""
    }

    /**
     * Hides the set button and any error while the user is typing, and resets the text colour.
     */
    fun onKeyboardOpened() {
        isKeyboardOpen = true
        binding.btnSetLocation.visibility = View.GONE
        binding.ivError.visibility = View.GONE
        binding.etSearch.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.black
            )
        )
    }

    /**
     * Asks the host for a map search only after a tracked open. The flag is then reset, so
     * repeated dismiss calls request it once.
     */
    fun onKeyboardDismissed() {
        if (isKeyboardOpen) {
            listener?.onRequestMapSearch()
        }
        isKeyboardOpen = false
    }

    interface OnFragmentInteractionListener {
        fun onRequestMapSearch()
    }

    /**
     * Left empty. Nothing is done when the adapter reports a completed search.
     */
    override fun onSearchCompleted(isDataNull: Boolean) {
    }

    fun showSetLocationButton() {
        binding.btnSetLocation.visibility = View.VISIBLE
    }


    /**
     * Works like the set button's check, but an unmatched or coordinate-less state returns an
     * empty GeoLocation with RESULT_OK instead of showing an error. fullText must be non-null
     * whenever latLng is set.
     */
    fun updateDataBeforeExit() {
        var geoLocation = viewModel.geoLocation.value
        if (geoLocation?.latLng != null) {
            val editString = binding.etSearch.text.toString()
            if (geoLocation.fullText!!.equals(editString, true)
                || geoLocation.primaryText.equals(editString, true)
                || geoLocation.secondaryText.equals(editString, true)
            ) {
                val intent = Intent()
                val bundle = activity?.intent?.extras
                intent.putExtras(
                    intent.putExtra(
                        "BUNDLE_DROP_OFF_LOCATION",
                        viewModel.geoLocation.value
                    )
                )
                intent.putExtras(
                    intent.putExtra(
                        "CURRENT_POSITION_IN_LOCATION_ADAPTER",
                        bundle?.getInt("CURRENT_POSITION_IN_LOCATION_ADAPTER")!!
                    )
                )
                intent.putExtras(
                    intent.putExtra(
                        "BUNDLE_IS_PICK_UP_LOCATION",
                        bundle.getBoolean(
                            "BUNDLE_IS_PICK_UP_LOCATION",
                            false
                        )
                    )
                )
                activity?.setResult(Activity.RESULT_OK, intent)
                activity?.finish()
                return
            }
        }

        // If user don't choose any old location, then create one new GeoLocation object to store in Intent.Extras
        val intent = Intent()
        val bundle = activity?.intent?.extras
        intent.putExtras(
            intent.putExtra(
                "BUNDLE_DROP_OFF_LOCATION",
                GeoLocation()
            )
        )
        intent.putExtras(
            intent.putExtra(
                "CURRENT_POSITION_IN_LOCATION_ADAPTER",
                bundle?.getInt("CURRENT_POSITION_IN_LOCATION_ADAPTER")!!
            )
        )
        intent.putExtras(
            intent.putExtra(
                "BUNDLE_IS_PICK_UP_LOCATION",
                bundle.getBoolean(
                    "BUNDLE_IS_PICK_UP_LOCATION",
                    false
                )
            )
        )
        activity?.setResult(Activity.RESULT_OK, intent)
        activity?.finish()
    }

    /**
     * Counts characters other than spaces. For example, "a b c" has 3 and fails, while "ab cd" has
     * 4 and passes.
     */
    fun isLocationNameValid(locationName: String): Boolean {
        return locationName.filter { it != ' ' }.length > 3
    }

    /**
     * Empty text is ignored. Text that parses as a coordinate goes to the lat/lng geocoder, and
     * anything else goes to address geocoding.
     */
    private fun onDoneButtonClick() {
        val editString = binding.etSearch.text.toString()
        if (editString.isEmpty()) return

        lifecycleScope.launch {
            // The block runs until the fragment is destroyed. Each Done press launches another
            // coroutine.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                val correctLatLng =
                    if (StringUtils.getValidCoordinate(editString) == null) viewModel.getGeoCodeByAddress(
                        editString
                    )
                    else viewModel.getGeoCodeByLatLng(editString)
                correctLatLng.collect { result ->
                    onGetGeocodeSuccess(result)
                }
            }
        }
    }

    /**
     * A found address becomes the only list entry and the shared location. The set button then
     * runs its check, so the location is returned only if the field text matches one of its texts
     * and it has a latLng. Otherwise the text turns red.
     */
    fun onGetGeocodeSuccess(response: DataResult<GeoCodingResponse>) {
        if (response is DataResult.Success) {
            val result = response.data.results?.firstOrNull()
            result?.let {
                searchListAdapter?.updatePlaceList(mutableListOf(it.toGeoLocation()))
                viewModel.geoLocation.value = it.toGeoLocation()
                binding.btnSetLocation.performClick()
            } ?: run {
                binding.etSearch.requestFocus()
                binding.etSearch.error = getString(R.string.lanlatix_error_location)
            }
        } else if (response is DataResult.Error) {
            binding.etSearch.requestFocus()
            binding.etSearch.error = getString(R.string.lanlatix_error_unfortunately)
        }
    }


    companion object {
        private const val ARG_COUNTRY_CODE = "ARG_COUNTRY_CODE"
        private const val TAG = "ChooseLocationViaText"

        /**
         * The values are stored as arguments, which onCreate reads back.
         */
        @JvmStatic
        fun newInstance(
            pickupLocation: GeoLocation?,
            countryCode: String?
        ): ChooseLocationViaTextSearchFragment {
            val fragment = ChooseLocationViaTextSearchFragment()
            val args = Bundle()
            args.putParcelable("ARG_PICKUP_LOCATION", pickupLocation)
            args.putString(ARG_COUNTRY_CODE, countryCode)
            fragment.arguments = args
            return fragment
        }
    }

}
