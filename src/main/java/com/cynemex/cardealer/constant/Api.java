/*
 * Catalogs server endpoints as enum constants. Each constant pairs a path relative to the server
 * domain with the HttpMethod used to send it. The path is stored bare, and getUrl joins it to
 * Globals.mDomain on every call, so the full address follows whatever domain is current when it is
 * asked for, not when the enum loads. The three getters give one constant's relative path, full
 * address and method. No stored path begins with a slash, so mDomain must end with one for the
 * joined address to be well formed.
 */
package com.cynemex.cardealer.constant;

import com.tz.common.constant.HttpMethod;
import com.cynemex.cardealer.Globals;

import static com.tz.common.constant.HttpMethod.GET;
import static com.tz.common.constant.HttpMethod.POST;
import static com.tz.common.constant.HttpMethod.POST_JSON;

/**
 * Constants are compared by identity. Entries that share one path string stay distinct in switch
 * statements and maps even though getUrl returns the same address for them: the three region
 * lookups below, and GET_SITE_TIME_ID with GET_SITE_INFO_BY_AREA.
 */
public enum Api {
	/**
	 * LOGIN and MODIFY_PASSWORD are the only entries sent with GET. All the others use POST,
	 * except the wincar_service group, which uses POST_JSON.
	 */
	LOGIN("stage/api/android/cdlogin", GET),
	MODIFY_PASSWORD("stage/api/ios/modpassword", GET),
	CD_DEVICE("stage/api/android/cdDevice", POST),

	GET_CAR_DEALER_ACCOUNT("stage/api/ios/accountpage", POST),
	CREATE_CAR_DEALER_ACCOUNT("stage/api/ios/cardealersregister", POST),
	UPDATE_CAR_DEALER_ACCOUNT("stage/api/ios/accountedited", POST),
	SET_PASSWORD("stage/api/ios/accountpwdedit", POST),
	GET_TODAY_NEW_AND_ADD("stage/api/ios/getaccountsandtodayacounts", POST),
	TODAY_NEW_ADD("stage/api/ios/gettodayacountsinfo", POST),

	GET_AUCTION_DATA("stage/api/ios/tpdealscardate", POST),
	GET_AUCTION_CAR_DATA("stage/api/ios/tpdealscarlist", POST),
	MAKE_SURE_AUCTION("stage/api/ios/makesureuploadimage", POST),

	GET_AUCTION_MESSAGE("stage/api/ios/gettransinfo", POST),
	UP_LOAD_AUCTION_MESSAGE("stage/api/ios/uploadimageaction", POST),

	GET_CONFIRMED_AUCTION_MESSAGE("stage/api/ios/confirmeddealscarlist", POST),

	GET_CAR_COUNT("stage/api/ios/getcarcounts", POST),
	GET_CAR_SOURCE("stage/api/ios/siteshoplist", POST),
	SAVE_CAR_SOURCE("stage/api/ios/savesiteshop", POST),
	GET_SOURCE_GROUP_NAME("stage/api/ios/getsiteshopnames", POST),
	MODIFY_CAR_SOURCE("stage/api/ios/shopedit", POST),
	GET_CAR_SITES("stage/api/ios/getsiteshopnums", POST),

	GET_AUCTION_TIMES("stage/api/ios/auctionevent", POST),

	GET_AUCTION_TIMES_DETAILS("stage/api/ios/auctionpage", POST),

	CANCEL_AUCTION("stage/api/android/cancelsingleauction", POST),

	/**
	 * This entry and TENDER_SHOOT_CAR sit under tender/ rather than stage/api/, but they are
	 * resolved against the same mDomain as every other constant.
	 */
	CANCEL_TENDER_AUCTION("tender/android/canceltenderauction", POST),

	REVOKE_AUCTION("stage/api/android/revokedsingleauction", POST),

	RESTOREAUCT_AUCTION("stage/api/android/restoreauctionstatus", POST),

	CHECK_AUCTION_TOGETHER("stage/api/ios/checkmerge", POST),

	AUCTION_TOGETHER("stage/api/ios/auctionmerge", POST),
	NEW_AUCTION_TOGETHER("stage/api/android/mergeauctioncar", POST),
	NEW_AUCTION_TOGETHER_BY_SOURCE("stage/api/android/mergeauctioncarbysourceid", POST),

	MODIFY_AUCTION_DATA("stage/api/ios/editedauction", POST),
	MODIFY_CAR_INDEX("stage/api/ios/auctionindexarray", POST),

	GET_HISTORY_CAR("stage/api/ios/historycar", POST),
	ADD_CAR("stage/api/ios/auctionretake", POST),

	SEARCH_OUT_SIDE_CAR("stage/api/ios/apiauctioncar", POST),
	OUTSIDE_CAR_CANCEL("stage/api/ios/cancelauctioncar", POST),
	OUTSIDE_CAR_SEND("stage/api/ios/sendapiauctioncar", POST),

	/**
	 * From here the paths start with api/ and have no stage/ in front, so getUrl gives the domain
	 * followed directly by api/ios/auctioncar_uuid.
	 */
	CREATE_CAR_ID("api/ios/auctioncar_uuid", POST),
	UP_LOAD_CAR_IMG("api/ios/auctioncar_uploadimage", POST),
	UP_LOAD_DRIVE_IMG("api/ios/uploaddrivingimage", POST),
	UP_LOAD_CAR_MESSAGE("api/ios/auctioncar_uploadinfo", POST),
	GET_CAR_COLOR("api/android/auctioncar_colors", POST),
	GET_CAR_BRANDN("api/android/che300_brand", POST),
	GET_CAR_TYPE("api/android/che300_series", POST),
	GET_CAR_STYLE("api/android/che300_model", POST),
	GET_SHOP_SITE("api/android/siteshop", POST),
	GET_NEW_SHOP_SITE("stage/api/android/getsiteshop", POST),
	SEARCH_SHOP_SITE("stage/api/android/getshoplist", POST),
	GET_SITE("api/android/source_shop", POST),
	/**
	 * Same path as GET_SITE_INFO_BY_AREA further down, so both constants resolve to one address.
	 */
	GET_SITE_TIME_ID("stage/api/android/getsiteinfobyarea", POST),

	/**
	 * All three region entries hold detect/api/android/getblock. Any difference between the
	 * requests they make has to come from the parameters sent with them, not from the address.
	 */
	GET_OUTSIDE_REGION("detect/api/android/getblock", POST),
	GET_SKELETION_REGION("detect/api/android/getblock", POST),
	GET_INSIDE_REGION("detect/api/android/getblock", POST),

	GET_DAMAGE_PART_JD("detect/api/ios/getpart_jd", POST),
	GET_DAMAGE_PART_WG("detect/api/android/getpart_wg", POST),
	GET_DAMAGE_PART_NS("detect/api/android/getpart_ns", POST),
	GET_DAMAGE_PART_GJ("detect/api/android/getpart_gj", POST),

	GET_DAMAGE_DES_PART_WG("detect/api/android/getdamagedes_wg", POST),
	GET_DAMAGE_DES_PART_NS("detect/api/android/getdamagedes_ns", POST),
	GET_DAMAGE_DES_PART_GJ("detect/api/android/getdamagedes_gj", POST),
	GET_DAMAGE_DES_PART_JD("detect/api/android/getdamagedes_jd", POST),

	UPLOAD_DAMAGE_IMG("detect/api/android/uploaddamageimage", POST),
	SAVE_DAMAGE("detect/api/android/savedamage", POST),
	SAVE_DAMAGE_DES("detect/api/android/savedamagedes", POST),

	GET_DAMAGE_POINT("detect/api/android/getvehicleinformforapp", POST),

	GET_DAMAGE_LIST("detect/api/android/getdamagedetail", POST),

	UPDATE_DAMAGE_INFO("detect/api/android/updatedamageinfo", POST),
	DELETE_DAMAGE_INFO("detect/api/android/deletedamageinfo", POST),

	/**
	 * Paths are kept exactly as written, mixed case included (getcarinfosNew,
	 * checkcheliangVINhao), and joined without normalisation, so changing letter case changes the
	 * address sent.
	 */
	ASSESS_GET_CAR("stage/api/android/getcarinfosNew", POST),
	ASSESS_GET_CAR_STATUS("detect/api/android/choosevehicleinfo", POST),

	GET_CAR_AUCTION_NUM("stage/api/android/auctioncar_auctionnumber", POST),
	SAVE_CAR_BASE_INFO("stage/api/android/savecarbaseinfo1", POST),
	GET_CAR_BASE_INFO("stage/api/android/getbasecarinfo1", POST),
	UP_DATA_CAR_BASE_INFO("stage/api/android/updatebasecarinfo1", POST),
	GET_CAR_AUCTION("stage/api/android/getapicarauction", POST),

	SAVE_VEHICLE_INFO("detect/api/android/savevehicleinfo", POST),
	SAVE_CAR_TRANSFER("stage/api/android/saveauctioncarinfo", POST),
	SAVE_CAR_TRANSFER_BY_SOURCEID("stage/api/android/saveauctionbysourceid", POST),

	FINISH_REPORT("stage/api/android/updatedetectstatus", POST),
	CREATE_HISTORY_REPORT("detect/api/android/backdetect", POST),

	GET_CAR_AUCTION_LIST("stage/api/android/getcarauctionlist", POST),
	GET_CAR_AUCTION_LISTS("stage/api/android/getcarauctionlists", POST),
	GET_CAR_AUCTION_LIST_CONDITION("stage/api/android/getcarauctionlistcondition", POST),
	GET_CAR_WAIT_AUCTION_LIST("stage/api/android/getcarauctionedlist", POST),
	GET_CAR_WAIT_AUCTION_LISTS("stage/api/android/getcarauctionedlists", POST),
	GET_SITE_INFO_BY_AREA("stage/api/android/getsiteinfobyarea", POST),

	SHOOT_AUCTION_CAR("stage/api/android/shootauctioncar", POST),
	SHOOT_CAR("stage/api/android/shootcars", POST),
	TENDER_SHOOT_CAR("tender/android/shootcars", POST),
	MODIFY_AUCTION_PRICE("stage/api/android/modifyauctionprice", POST),
	GET_AUCTION_PRICE("stage/api/android/getauctioncarinfo", POST),
	CANCEL_TOGETHER_AUCTION("stage/api/android/cancelauction", POST),

	CHECK_CAR_LICENSE("stage/api/android/checkchepaihaoma", POST),
	CHECK_CAR_VIN("stage/api/android/checkcheliangVINhao", POST),
	GET_MANAGER_SOURCE("stage/api/android/getmanagersource", POST),
	GET_APPRAISER("stage/api/android/getappraiser", POST),
	CHECK_CAR_ONLY("stage/api/android/checkcheliangOnlyOne", POST),

	GET_CAR_MODEL("stage/api/android/modeldetail", POST),

	GET_QINIU_TOKEN("api/ios/qiniutoken", POST),

	GET_RAISER_BY_SITE("stage/api/android/getRaiserBySiteNew", POST),

	GET_VIN_LIST("stage/api/android/getfvinlist", POST),

	GET_CAR_TRANSFER_LIST("stage/api/android/getcartransferinfolist", POST),
	GET_TRANSFER_DETAILS("stage/api/android/getcartransferdetail", POST),
	GET_TRANSFER_INFO("stage/api/android/gettransferinfo", POST),
	UPLOAD_TRANSFER_INFO("stage/api/android/uploadtransferinfo", POST),
	MODIFY_TRANSFER_INFO("stage/api/android/modifytransferinfo", POST),

	GET_API_CAR_FVIN_LIST("stage/api/android/getapicarfvinlist", POST),
	GET_API_CAR_INFO_LIST("stage/api/android/getapiauctioncarlist", POST),


	/**
	 * Each constant whose name ends in 1 has a path that also differs from its unnumbered partner
	 * by a 1 (GET_DEALER_LIST1 puts it before new), so a numbered constant and its partner never
	 * share an address.
	 */
	APP_SITE_SHOP_LIST("stage/api/android/appsiteshoplist", POST),
	APP_SITE_SHOP_LIST1("stage/api/android/appsiteshoplist1", POST),

	GET_SITE_SHOP("stage/api/android/siteshopdropdownmatch", POST),
	GET_SITE_SHOP1("stage/api/android/siteshopdropdownmatch1", POST),


	GET_SITE_SHOP_CONDITION_LIST("stage/api/android/appconditionsiteshoplist", POST),
	GET_SITE_SHOP_CONDITION_LIST1("stage/api/android/appconditionsiteshoplist1", POST),
	GET_SEARCH_SITE_SHOP_LIST("stage/api/android/appsearchsiteshoplist", POST),
	GET_SEARCH_SITE_SHOP_LIST1("stage/api/android/appsearchsiteshoplist1", POST),
	APP_CHECK_SITE_SHOP("stage/api/android/appchecksiteshop", POST),
	APP_CHECK_SITE_SHOPS("stage/api/android/appchecksiteshops", POST),
	GET_SITE_GROUPS("stage/api/android/appgetsitegroups", POST),
	GET_SITE_SHOP_SOURCE("stage/api/android/appgetsiteshopsource", POST),
	GET_BRAND("api/ios/che300_brand", POST),
	GET_PROVINCE("api/android/che300_prov", POST),
	GET_CITY("api/android/che300_city", POST),

	SAVE_SITE_SHOP_INFO("stage/api/android/savesiteshopinfo", POST),
	SEARCH_SITE_SHOP_INFO("stage/api/android/searchsiteshopdetail", POST),
	UPDATE_SITE_SHOP_INFO("stage/api/android/updatesiteshopdetail", POST),
	SEARCH_SITE_SHOP_ANNEX("stage/api/android/searchsiteshopannexnew", POST),
	GET_SITE_SHOP_SEND_CAR("stage/api/android/getsiteshopsendcar", POST),
	GET_SITE_SHOP_SEND_CAR_LIST("stage/api/android/getsiteshopsendcardetail", POST),
	GET_SITE_SHOP_FOLLOW("stage/api/android/getsiteshopfollowup", POST),
	ADD_SITE_SHOP_FOLLOW("stage/api/android/addsiteshopfollowup", POST),
	OPEN_SITE_SHOP_ACCOUNT("stage/api/android/opensiteshopaccount", POST),
	CLOSE_SITE_SHOP_ACCOUNT("stage/api/android/closesiteshopaccount", POST),
	UPLOAD_SITE_SHOP_ANNEX("stage/api/android/uploadsiteshopannexnew", POST),
	UPDATE_SITE_SHOP_ANNEX("stage/api/android/updatesiteshopannexnew", POST),
	GET_SITE_SHOP_NEWS_NUM("stage/api/android/getsiteshopnewsnum", POST),
	GET_SITE_SHOP_NEWS("stage/api/android/getsiteshopnews", POST),
	UPDATE_SITE_SHOP_READTIME("stage/api/android/updatesiteshopreadtime", POST),
	DELETE_SITE_SHOP_NEW("stage/api/android/deletesiteshopnew", POST),
	GET_DEALER_LIST("stage/api/android/dealstafferlistnew", POST),
	GET_DEALER_LIST1("stage/api/android/dealstafferlist1new", POST),
	SEARCH_BY_AMEOR_PHONE_OR_MARKET("stage/api/android/searchbyameorphoneormarket", POST),
	SEARCH_BY_AMEOR_PHONE_OR_MARKET1("stage/api/android/searchbyameorphoneormarket1", POST),
	CHECK_PHONE_ONLY("stage/api/android/checkphoneonly", POST),
	CHECK_PHONE_ONLY1("stage/api/android/checkphoneonly1", POST),
	SAVE_DEAL_STAFFER("stage/api/android/adddealstaffernew", POST),
	DEAL_STAFFER_DETAIL("stage/api/android/dealstafferdetailnew", POST),
	UPDATE_DEAL_STAFFER("stage/api/android/updatedealstaffernew", POST),
	SEARCHC_SKF_BY_NEW("stage/api/android/searchcskfbynew", POST),

	GET_AUCTION_SUCCESS("stage/api/android/getauctionsuccess", POST),
	STORE_MANAGER_AUCTION("stage/api/android/storemanagerauction", POST),
	MANAGER_AUCTION_VIN_PLATE("stage/api/android/managerauctionvinplate", POST),
	STORE_MANAGER_AUCTION_DETAIL("stage/api/android/storemanagerauctiondetail", POST),
	STORE_MANAGER_AUCTION_BID_DETAIL("stage/api/android/storemanagerauctionbiddetail", POST),
	CONTINUE_OFF_LINE_ALLOW("stage/api/android/continueofflineallow", POST),
	STORE_MANAGER_REPORT("stage/api/android/storemanagerreport", POST),
	STORE_RAISER("stage/api/android/storeraiser", POST),
	STORE_TRANSFER("stage/api/android/storetransfer", POST),
	OFF_LINE_DEALERS("stage/api/android/offlinedealers", POST),
	CONTINUE_OFF_LINE("stage/api/android/continueofflineNew", POST),
	STORE_MANAGER_AUCTION_HISTORY("stage/api/android/storemanagerauctionhistory", POST),
	CANCEL_OFF_LINE_STATUS("stage/api/android/cancelofflinestatus", POST),
	STORE_DEAL_DEVELOPER("stage/api/android/storedealdeveloper", POST),
	STORE_SOURCE_DEVELOPER("stage/api/android/storesourcedeveloper", POST),
	GET_AUCTION_SUCCESS_FVIN_OR_PLATE("stage/api/android/getauctionsuccessfvinorplate", POST),
	DEAL_SITE_SHOP_MANAGER("stage/api/android/dealsiteshopmanager", POST),
	CHANGE_DEAL_STAFFER("stage/api/android/changedealstaffer", POST),
	CALL_BACK_RESULT("stage/api/android/callbackresult", POST),
	CHECK_AUCTION("stage/api/android/checkAuction", POST),
	SCAN_CAR_VIN("stage/api/android/scanCarVin", POST),
	CHE_300_SCAN_CAR_VIN("stage/api/android/che300ScanCarVin", POST),
	GET_MODEL_BY_VIN("stage/api/android/getModelByVin", POST),
	GET_SOURCE("stage/api/ios/getSource1", POST),

	SITE_INFO("stage/api/android/getsiteinfosbymanager", POST),
	AUCTION_SOURCE("stage/api/android/getauctionsourcenew", POST),
	GET_AUCTION_SOURCE_TYPE("stage/api/android/getauctionsourcetype", POST),

	SELECT_VISIT_HISTORY("stage/api/android/selectVisitHistory", POST),

	/**
	 * The wincar_service entries are the only ones marked POST_JSON, and their paths carry no
	 * android or ios segment.
	 */
	GET_MAINTENANCE_IS_HAS_REPORT("wincar_service/api/getMaintenanceIsHasReport", POST_JSON),
	GET_INSURANCE_IS_HAS_REPORT("wincar_service/api/getInsuranceIsHasReport", POST_JSON),
	GET_MAINTENANCE_REPORT("wincar_service/api/getMaintenanceReport", POST_JSON),
	GET_INSURANCE_REPORT("wincar_service/api/getInsuranceReport", POST_JSON),
	EXPORT_MAINTENANCE_SEARCHER_RECORD("wincar_service/api/exportMaintenanceSearcherRecord", POST_JSON),
	EXPORT_INSURANCE_SEARCHER_RECORD("wincar_service/api/exportInsuranceSearcherRecord", POST_JSON),

	CAN_DETECT("stage/api/android/candetect", POST),
	/**
	 * With an empty path, getUrl returns Globals.mDomain alone and getAct returns the empty
	 * string.
	 */
	CHECK_UP_DATA("", POST),

	/**
	 * The semicolon after this last constant is required because the enum declares fields and a
	 * constructor after its constants. This path names a .json resource under user/.
	 */
	LOGIN_LOG("user/loginLog.json",POST);

	/**
	 * Relative path with no leading slash, assigned only in the constructor and never reassigned
	 * in this enum. Each constant is one shared instance, so every caller sees the same value.
	 */
	private String act;
	/**
	 * How the request for this constant is sent. Like act, it is set once per constant in the
	 * constructor.
	 */
	private HttpMethod httpMethod;

	/**
	 * Runs once per constant, in declaration order, when the enum class initialises. The arguments
	 * are stored as given, with no check on empty or duplicate paths.
	 */
	Api(String act, HttpMethod httpMethod) {
		this.act = act;
		this.httpMethod = httpMethod;
	}

	/**
	 * Returns the path without the domain, for example stage/api/android/cdlogin for LOGIN, for
	 * code that needs the relative form.
	 */
	public String getAct() {
		return act;
	}

	/**
	 * Returns GET, POST or POST_JSON exactly as declared with the constant; nothing here derives
	 * the method from the path.
	 */
	public HttpMethod getHttpMethod() {
		return httpMethod;
	}

	/**
	 * Concatenates at call time, so a change to Globals.mDomain is seen by the next call. No
	 * separator is inserted: with a domain ending in a slash, LOGIN yields that domain followed by
	 * stage/api/android/cdlogin, while a domain without one runs straight into stage. A null
	 * domain puts the text null before the path, as Java string concatenation does.
	 */
	public String getUrl() {
		return Globals.mDomain + act;
	}
}
