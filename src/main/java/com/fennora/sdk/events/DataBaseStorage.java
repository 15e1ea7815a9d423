package com.fennora.sdk.events;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.provider.BaseColumns;
import android.text.TextUtils;

import com.fennora.sdk.offer.Offer;
import com.fennora.sdk.model.CacheResource;
import com.fennora.sdk.model.CacheItem;
import com.fennora.sdk.model.CoverBean;
import com.fennora.sdk.model.EndcardBean;
import com.fennora.sdk.model.LeadContentBean;
import com.fennora.sdk.sen.SdkHolder;
import com.fennora.sdk.utils.SenLogger;
import com.fennora.sdk.utils.NumberUtils;
import com.fennora.websdk.file.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends SQLiteOpenHelper, so the framework calls onCreate or onUpgrade the first time
 * getWritableDatabase or getReadableDatabase runs, not when the object is built. Methods marked
 * synchronized share this instance's lock, which getDataBaseWithRetries also takes; the offer,
 * resource and cache methods are not synchronized on the instance and can run alongside them.
 */
public class DataBaseStorage extends SQLiteOpenHelper implements IEventsStorageHelper {

    /**
     * Log tag passed to SenLogger by the count-based clear methods.
     */
    private final String TAG = "DataBaseStorage";
    /**
     * Schema version handed to the helper by getInstance. Raising it makes the framework call
     * onUpgrade on the next open, which drops every table, recreates them empty and starts
     * deleting the downloaded-file folders, so all queued events and cache records are lost.
     */
    private static final int DATABASE_VERSION = 25;

    private final int DB_RETRY_NUM = 4;
    private final int DB_OPEN_BACKOFF_TIME = 400;

    /**
     * Name of the database file in the app's database directory; every table declared below lives
     * in it.
     */
    private static final String DATABASE_NAME = "senSdk.db";
    /**
     * Lazily created shared helper; getInstance assigns it once and nothing in this class resets
     * it.
     */
    private static DataBaseStorage mInstance = null;

    /**
     * Static context shared by every instance and read by deletedOldCache's background thread.
     * getInstance overwrites it on each call, even after the helper exists, and most methods
     * return early with an empty result while it is null.
     */
    private static Context context;

    // configure the DB behavior
    private final String SQL_DELETE_TABLE_EVENT = "DROP TABLE IF EXISTS " + EventEntry.TABLE_NAME;

    /**
     * One row per queued event. The type column separates independent queues, so loadEvents and
     * clearEvents only see rows of the type they are given; _id is SQLite's row id and is not read
     * back for this table.
     */
    private final String SQL_CREATE_TABLE_EVENT = "CREATE TABLE " + EventEntry.TABLE_NAME + " ("
            + EventEntry._ID + " INTEGER PRIMARY KEY,"
            + EventEntry.COLUMN_NAME_EVENT_ID + " INTEGER,"
            + EventEntry.COLUMN_NAME_TIMESTAMP + " INTEGER,"
            + EventEntry.COLUMN_NAME_TYPE + " TEXT,"
            + EventEntry.COLUMN_NAME_DATA + " TEXT"
            + " )";


    /**
     * Run by onUpgrade; IF EXISTS lets the drop succeed on a database where the table was never
     * created, and the same holds for every drop statement below.
     */
    private final String SQL_DELETE_TABLE_ERROR = "DROP TABLE IF EXISTS " + ErrorEntry.TABLE_NAME;

    /**
     * Each row holds one error as the JSON text built by getContentValuesForError; loadErrors
     * hands these strings back without parsing them.
     */
    private final String SQL_CREATE_TABLE_ERROR = "CREATE TABLE " + ErrorEntry.TABLE_NAME + "("
            + ErrorEntry._ID + " INTEGER PRIMARY KEY,"
            + ErrorEntry.COLUMN_NAME_EXTRA + " TEXT"
            + ")";


    private final String SQL_DELETE_TABLE_EVENTANYLY = "DROP TABLE IF EXISTS " + EventAnalyzeEntry.TABLE_NAME;

    /**
     * Stores event name, numeric event id and the JSON text of the whole record; _id is read back
     * by loadEventAnylizes so callers can later pass a row count to clearEventAnylizes.
     */
    private final String SQL_CREATE_TABLE_EVENTANYLY = "CREATE TABLE " + EventAnalyzeEntry.TABLE_NAME + " ("
            + EventAnalyzeEntry._ID + " INTEGER PRIMARY KEY, "
            + EventAnalyzeEntry.COLUMN_NAME_EVENT_NAME + " TEXT,"
            + EventAnalyzeEntry.COLUMN_NAME_EXTRA + " TEXT, "
            + EventAnalyzeEntry.COLUMN_NAME_EVENT_ID + " INTEGER"
            + ")";

    private final String SQL_DELETE_TABLE_IGEANYLY = "DROP TABLE IF EXISTS " + IveEAnalyzeEntry.TABLE_NAME;

    /**
     * Same layout and column names as the eventAnylize table, which lets saveIveAnylize reuse
     * getContentValuesForEventAnylize for its rows.
     */
    private final String SQL_CREATE_TABLE_IGETANYLY = "CREATE TABLE " + IveEAnalyzeEntry.TABLE_NAME + " ("
            + IveEAnalyzeEntry._ID + " INTEGER PRIMARY KEY, "
            + IveEAnalyzeEntry.COLUMN_NAME_EVENT_NAME + " TEXT,"
            + IveEAnalyzeEntry.COLUMN_NAME_EXTRA + " TEXT, "
            + IveEAnalyzeEntry.COLUMN_NAME_EVENT_ID + " INTEGER"
            + ")";

    private final String SQL_DELETE_TABLE_TGA_EVENT = "DROP TABLE IF EXISTS " + TgaEventEntry.TABLE_NAME;

    /**
     * Event name plus JSON text; rows are removed lowest _id first by clearTgaEvent, so _id order
     * is the queue order.
     */
    private final String SQL_CREATE_TABLE_TGA_EVENT = "CREATE TABLE " + TgaEventEntry.TABLE_NAME + " ("
            + TgaEventEntry._ID + " INTEGER PRIMARY KEY, "
            + TgaEventEntry.COLUMN_NAME_EVENT_NAME + " TEXT,"
            + TgaEventEntry.COLUMN_NAME_EXTRA + " TEXT"
            + ")";

    private final String SQL_DELETE_TABLE_RESOURCE = "DROP TABLE IF EXISTS " + ResourceEntry.TABLE_NAME;

    /**
     * One row per downloaded resource. insertOrUpdateCacheStatus treats creativeid plus offerType
     * as the row key, status_available holds the download status, timestamp_update orders
     * eviction, and app_size and ige_leadvideo_filesize are sizes kept as text and summed with
     * Double.parseDouble. offerType is declared TEXT, so the int written into it is stored as its
     * decimal text.
     */
    private final String SQL_CREATE_TABLE_RESOURCE = "CREATE TABLE " + ResourceEntry.TABLE_NAME + " ("
            + ResourceEntry._ID + " INTEGER PRIMARY KEY,"
            + ResourceEntry.COLUMN_NAME_COMPAIGN_ID + " TEXT,"
            + ResourceEntry.COLUMN_NAME_CREATIVE_ID + " TEXT,"
            + ResourceEntry.COLUMN_NAME_MD5 + " TEXT,"
            + ResourceEntry.COLUMN_NAME_SRCURL + " TEXT,"
            + ResourceEntry.COLUMN_NAME_TIMESTAMP_CREATE + " LONG,"
            + ResourceEntry.COLUMN_NAME_TIMESTAMP_UPDATE + " LONG,"
            + ResourceEntry.COLUMN_NAME_VERSION + " INTEGER, "
            + ResourceEntry.COLUMN_NAME_TIMESTAMP + " INTEGER, "
            + ResourceEntry.COLUMN_NAME_AVAILABLE + " INTEGER, "
            + ResourceEntry.COLUMN_NAME_AVAILABLE_HEADVIDEO + " INTEGER, "
            + ResourceEntry.COLUMN_NAME_CACHE_PATH + " TEXT, "
            + ResourceEntry.COLUMN_NAME_PRECACHE_PATH + " TEXT,"
            + ResourceEntry.COLUMN_NAME_OFFERTYPE + " TEXT, "
            + ResourceEntry.COLUMN_NAME_LEADVIDEOPATH + " TEXT, "
            + ResourceEntry.COLUMN_NAME_HEADVIDEO_APPSIZE + " TEXT,"
            + ResourceEntry.COLUMN_NAME_PID + " TEXT, "
            + ResourceEntry.COLUMN_NAME_APPSIZE + " TEXT" + ")";

    private final String SQL_DELETE_TABLE_RESOURCE_RECOVERLIST = "DROP TABLE IF EXISTS " + LocalReCoverVideoCache.TABLE_NAME;

    /**
     * Mirror of the resources table used by insertRecoverOrUpdateCacheStatus. Its pid column is
     * named through ResourceEntry because LocalReCoverVideoCache has no pid constant; both give
     * the column name "pid".
     */
    private final String SQL_CREATE_TABLE_RESOURCE_RECOVERLIST = "CREATE TABLE " + LocalReCoverVideoCache.TABLE_NAME + " ("
            + LocalReCoverVideoCache._ID + " INTEGER PRIMARY KEY,"
            + LocalReCoverVideoCache.COLUMN_NAME_COMPAIGN_ID + " TEXT,"
            + LocalReCoverVideoCache.COLUMN_NAME_CREATIVE_ID + " TEXT,"
            + LocalReCoverVideoCache.COLUMN_NAME_MD5 + " TEXT,"
            + LocalReCoverVideoCache.COLUMN_NAME_SRCURL + " TEXT,"
            + LocalReCoverVideoCache.COLUMN_NAME_TIMESTAMP_CREATE + " LONG,"
            + LocalReCoverVideoCache.COLUMN_NAME_TIMESTAMP_UPDATE + " LONG,"
            + LocalReCoverVideoCache.COLUMN_NAME_VERSION + " INTEGER, "
            + LocalReCoverVideoCache.COLUMN_NAME_TIMESTAMP + " INTEGER, "
            + LocalReCoverVideoCache.COLUMN_NAME_AVAILABLE + " INTEGER, "
            + LocalReCoverVideoCache.COLUMN_NAME_AVAILABLE_HEADVIDEO + " INTEGER, "
            + LocalReCoverVideoCache.COLUMN_NAME_CACHE_PATH + " TEXT, "
            + LocalReCoverVideoCache.COLUMN_NAME_PRECACHE_PATH + " TEXT,"
            + LocalReCoverVideoCache.COLUMN_NAME_OFFERTYPE + " TEXT, "
            + LocalReCoverVideoCache.COLUMN_NAME_LEADVIDEOPATH + " TEXT, "
            + LocalReCoverVideoCache.COLUMN_NAME_HEADVIDEO_APPSIZE + " TEXT, "
            + ResourceEntry.COLUMN_NAME_PID + " TEXT, "
            + LocalReCoverVideoCache.COLUMN_NAME_APPSIZE + " TEXT" + ")";

    private final String SQL_DELETE_TABLE_OFFER = "DROP TABLE IF EXISTS " + OfferEntry.TABLE_NAME;

    /**
     * Offers stored from Offer objects by getContentValuesForOffer. The column names match those
     * of playIcon, recoverList, rewardOffer and AllOfferCampaigIds, so one ContentValues builder
     * serves all five tables. No column is unique, so duplicate campaign ids can coexist unless
     * the writer updates first, as initOffers does.
     */
    private final String SQL_CREATE_TABLE_OFFER = "CREATE TABLE " + OfferEntry.TABLE_NAME + " ("
            + OfferEntry._ID + " INTEGER PRIMARY KEY,"
            + OfferEntry.COLUMN_NAME_COMPAIGN_ID + " TEXT,"
            + OfferEntry.COLUMN_NAME_CREATIVE_ID + " TEXT,"
            + OfferEntry.COLUMN_NAME_MD5 + " TEXT,"
            + OfferEntry.COLUMN_NAME_SRCURL + " TEXT,"
            + OfferEntry.COLUMN_NAME_VERSION + " TEXT,"
            + OfferEntry.COLUMN_NAME_TYPE + " INTEGER ,"
            + OfferEntry.COLUMN_NAME_APPSIZE + " TEXT, "
            + OfferEntry.COLUMN_NAME_LEADVIDEO_SIZE + " TEXT" + ")";

    private final String SQL_DELETE_TABLE_PLAYICON = "DROP TABLE IF EXISTS " + PlayIconEntry.TABLE_NAME;

    /**
     * Same columns as offers; getAllPlayIcon reads it to tell insertOrUpdateCacheStatus which type
     * 4 resources are still referenced.
     */
    private final String SQL_CREATE_TABLE_PLAYICON = "CREATE TABLE " + PlayIconEntry.TABLE_NAME + " ("
            + PlayIconEntry._ID + " INTEGER PRIMARY KEY,"
            + PlayIconEntry.COLUMN_NAME_COMPAIGN_ID + " TEXT,"
            + PlayIconEntry.COLUMN_NAME_CREATIVE_ID + " TEXT,"
            + PlayIconEntry.COLUMN_NAME_MD5 + " TEXT,"
            + PlayIconEntry.COLUMN_NAME_SRCURL + " TEXT,"
            + PlayIconEntry.COLUMN_NAME_VERSION + " TEXT,"
            + PlayIconEntry.COLUMN_NAME_TYPE + " INTEGER,"
            + PlayIconEntry.COLUMN_NAME_APPSIZE + " TEXT, "
            + PlayIconEntry.COLUMN_NAME_LEADVIDEO_SIZE + " TEXT" + " )";

    private final String SQL_DELETE_TABLE_RECOVERLIST = "DROP TABLE IF EXISTS " + ReCoverListEntry.TABLE_NAME;

    /**
     * Same columns as offers; its creative ids mark which localReCoverVideo rows
     * insertRecoverOrUpdateCacheStatus evicts last.
     */
    private final String SQL_CREATE_TABLE_RECOVERLIST = "CREATE TABLE " + ReCoverListEntry.TABLE_NAME + " ("
            + ReCoverListEntry._ID + " INTEGER PRIMARY KEY,"
            + ReCoverListEntry.COLUMN_NAME_COMPAIGN_ID + " TEXT,"
            + ReCoverListEntry.COLUMN_NAME_CREATIVE_ID + " TEXT,"
            + ReCoverListEntry.COLUMN_NAME_MD5 + " TEXT,"
            + ReCoverListEntry.COLUMN_NAME_SRCURL + " TEXT,"
            + ReCoverListEntry.COLUMN_NAME_VERSION + " TEXT,"
            + ReCoverListEntry.COLUMN_NAME_TYPE + " INTEGER,"
            + ReCoverListEntry.COLUMN_NAME_APPSIZE + " TEXT, "
            + ReCoverListEntry.COLUMN_NAME_LEADVIDEO_SIZE + " TEXT" + " )";

    private final String SQL_DELETE_TABLE_LOCALICON = "DROP TABLE IF EXISTS " + LocalIconCache.TABLE_NAME;

    /**
     * Cached icon files. create_time and updata_time are millisecond counts stored as text and
     * parsed with Long.parseLong when getCacheCoverBeans checks their age; cover_path is the key
     * for updates and deletion.
     */
    private final String SQL_CREATE_TABLE_LOCALICON = "CREATE TABLE " + LocalIconCache.TABLE_NAME + " ("
            + LocalIconCache._ID + " INTEGER PRIMARY KEY,"
            + LocalIconCache.COLUMN_NAME_SRCURL + " TEXT,"
            + LocalIconCache.COLUMN_NAME_CREATETIME + " TEXT,"
            + LocalIconCache.COLUMN_NAME_UPDATATIME + " TEXT,"
            + LocalIconCache.COLUMN_NAME_COVERPATH + " TEXT" + " )";

    private final String SQL_DELETE_TABLE_LOCALLEADCONTENT = "DROP TABLE IF EXISTS " + LeadContentCache.TABLE_NAME;

    /**
     * Lead-content files, keyed by leadcontent_path for updates and deletion; times are
     * millisecond counts stored as text, as in LocalIcon.
     */
    private final String SQL_CREATE_TABLE_LOCALLEADCONTENT = "CREATE TABLE " + LeadContentCache.TABLE_NAME + " ("
            + LeadContentCache._ID + " INTEGER PRIMARY KEY,"
            + LeadContentCache.COLUMN_NAME_SRCURL + " TEXT,"
            + LeadContentCache.COLUMN_NAME_CREATETIME + " TEXT,"
            + LeadContentCache.COLUMN_NAME_UPDATATIME + " TEXT,"
            + LeadContentCache.COLUMN_NAME_LEADCONTENTPATH + " TEXT" + " )";

    private final String SQL_DELETE_TABLE_LOCALENDCARD = "DROP TABLE IF EXISTS " + LocalEndcardCache.TABLE_NAME;

    /**
     * Endcard files with the same layout as LocalIcon, keyed by cover_path for updates and
     * deletion.
     */
    private final String SQL_CREATE_TABLE_LOCALENDCARD = "CREATE TABLE " + LocalEndcardCache.TABLE_NAME + " ("
            + LocalEndcardCache._ID + " INTEGER PRIMARY KEY,"
            + LocalEndcardCache.COLUMN_NAME_SRCURL + " TEXT,"
            + LocalEndcardCache.COLUMN_NAME_CREATETIME + " TEXT,"
            + LocalEndcardCache.COLUMN_NAME_UPDATATIME + " TEXT,"
            + LocalEndcardCache.COLUMN_NAME_COVERPATH + " TEXT" + " )";

    private final String SQL_DELETE_TABLE_REWARD = "DROP TABLE IF EXISTS " + BestOfferEntry.TABLE_NAME;

    /**
     * Offer list filled by refreshAvailableBestOffer and read back by getAllBestOffer and
     * getAllBestOfferCampaignIds.
     */
    private final String SQL_CREATE_TABLE_REWARD = "CREATE TABLE " + BestOfferEntry.TABLE_NAME + " ("
            + BestOfferEntry._ID + " INTEGER PRIMARY KEY,"
            + BestOfferEntry.COLUMN_NAME_COMPAIGN_ID + " TEXT,"
            + BestOfferEntry.COLUMN_NAME_CREATIVE_ID + " TEXT,"
            + BestOfferEntry.COLUMN_NAME_MD5 + " TEXT,"
            + BestOfferEntry.COLUMN_NAME_SRCURL + " TEXT,"
            + BestOfferEntry.COLUMN_NAME_VERSION + " TEXT,"
            + BestOfferEntry.COLUMN_NAME_TYPE + " INTEGER,"
            + BestOfferEntry.COLUMN_NAME_APPSIZE + " TEXT, "
            + BestOfferEntry.COLUMN_NAME_LEADVIDEO_SIZE + " TEXT" + ")";


    private final String SQL_DELETE_TABLE_AllCAMPAIGNIDS = "DROP TABLE IF EXISTS " + AllCampaigIdsEntry.TABLE_NAME;

    /**
     * Campaign list kept by insertOrUpdateAllCampaignIds, which updates an existing campaignid row
     * before falling back to an insert.
     */
    private final String SQL_CREATE_TABLE_AllCAMPAIGNIDS = "CREATE TABLE " + AllCampaigIdsEntry.TABLE_NAME + " ("
            + AllCampaigIdsEntry._ID + " INTEGER PRIMARY KEY,"
            + AllCampaigIdsEntry.COLUMN_NAME_COMPAIGN_ID + " TEXT,"
            + AllCampaigIdsEntry.COLUMN_NAME_CREATIVE_ID + " TEXT,"
            + AllCampaigIdsEntry.COLUMN_NAME_MD5 + " TEXT,"
            + AllCampaigIdsEntry.COLUMN_NAME_SRCURL + " TEXT,"
            + AllCampaigIdsEntry.COLUMN_NAME_VERSION + " TEXT,"
            + AllCampaigIdsEntry.COLUMN_NAME_TYPE + " INTEGER,"
            + AllCampaigIdsEntry.COLUMN_NAME_APPSIZE + " TEXT, "
            + AllCampaigIdsEntry.COLUMN_NAME_LEADVIDEO_SIZE + " TEXT" + ")";

    private final String SQL_DELETE_TABLE_ABADVERT = "DROP TABLE IF EXISTS " + ABAdvertEntry.TABLE_NAME;

    /**
     * The unique constraint on appid is what lets insertAvailableABAdvert use CONFLICT_REPLACE to
     * keep one row per appid. update_time is declared LONG, which gives it NUMERIC affinity in
     * SQLite and lets deleteAbAdvertAboveAgeTime compare it with a quoted number.
     */
    private final String SQL_CREATE_TABLE_ABADVERT = "CREATE TABLE " + ABAdvertEntry.TABLE_NAME + " ("
            + ABAdvertEntry._ID + " INTEGER PRIMARY KEY,"
            + ABAdvertEntry.COLUMN_NAME_APPID + " TEXT unique,"
            + ABAdvertEntry.COLUMN_NAME_IMP_URLS + " TEXT,"
            + ABAdvertEntry.COLUMN_NAME_CLICK_EVENT + " TEXT,"
            + ABAdvertEntry.COLUMN_NAME_DELAY_TIME + " TEXT,"
            + ABAdvertEntry.COLUMN_NAME_UPDATE_TIME + " LONG" + " )";

    /**
     * Column names for the events table; _ID comes from BaseColumns. NUMBER_OF_COLUMNS is the
     * initial capacity given to ContentValues in getContentValuesForEvent and matches the four
     * values it puts.
     */
    abstract static class EventEntry implements BaseColumns {
        public static final String TABLE_NAME = "events";
        public static final String COLUMN_NAME_EVENT_ID = "eventid";
        public static final String COLUMN_NAME_TIMESTAMP = "timestamp";
        public static final String COLUMN_NAME_TYPE = "type";
        public static final String COLUMN_NAME_DATA = "data";
        public static final int NUMBER_OF_COLUMNS = 4;
    }

    abstract static class ErrorEntry implements BaseColumns {
        public static final String TABLE_NAME = "errors";
        public static final String COLUMN_NAME_EXTRA = "extra_params";
    }

    /**
     * Entry classes are abstract holders of constants and are never instantiated; their strings go
     * straight into SQL text and ContentValues keys.
     */
    abstract static class EventAnalyzeEntry implements BaseColumns {
        public static final String TABLE_NAME = "eventAnylize";
        public static final String COLUMN_NAME_EVENT_NAME = "event_name";
        public static final String COLUMN_NAME_EVENT_ID = "event_id";
        public static final String COLUMN_NAME_EXTRA = "extra_params";
    }

    /**
     * Column strings equal those of EventAnalyzeEntry, so values keyed by one class fit the other
     * table.
     */
    abstract static class IveEAnalyzeEntry implements BaseColumns {
        public static final String TABLE_NAME = "iveAnylize";
        public static final String COLUMN_NAME_EVENT_NAME = "event_name";
        public static final String COLUMN_NAME_EVENT_ID = "event_id";
        public static final String COLUMN_NAME_EXTRA = "extra_params";
    }

    /**
     * COLUMN_NAME_ID is the same string as BaseColumns._ID and is the column clearTgaEvent orders
     * and deletes by.
     */
    abstract static class TgaEventEntry implements BaseColumns {
        public static final String TABLE_NAME = "tgaEvent";
        public static final String COLUMN_NAME_ID = "_id";
        public static final String COLUMN_NAME_EVENT_NAME = "event_name";
        public static final String COLUMN_NAME_EXTRA = "extra_params";
    }

    /**
     * COLUMN_NAME_TIMESTAMP maps to the status_download column, while the download status written
     * by getContentValuesForCacheResouce goes to COLUMN_NAME_AVAILABLE, the status_available
     * column.
     */
    abstract static class ResourceEntry implements BaseColumns {
        public static final String TABLE_NAME = "resources";
        public static final String COLUMN_NAME_COMPAIGN_ID = "campaignid";
        public static final String COLUMN_NAME_CREATIVE_ID = "creativeid";
        public static final String COLUMN_NAME_MD5 = "mdfive";
        public static final String COLUMN_NAME_SRCURL = "srcurl";
        public static final String COLUMN_NAME_TIMESTAMP_CREATE = "timestamp_create";
        public static final String COLUMN_NAME_TIMESTAMP_UPDATE = "timestamp_update";
        public static final String COLUMN_NAME_VERSION = "version";
        public static final String COLUMN_NAME_TIMESTAMP = "status_download";
        public static final String COLUMN_NAME_AVAILABLE = "status_available";
        public static final String COLUMN_NAME_AVAILABLE_HEADVIDEO = "status_available_headvieo";
        public static final String COLUMN_NAME_CACHE_PATH = "cache_path";
        public static final String COLUMN_NAME_PRECACHE_PATH = "precache_path";
        public static final String COLUMN_NAME_OFFERTYPE = "offerType";
        public static final String COLUMN_NAME_LEADVIDEOPATH = "leadvideopath";
        public static final String COLUMN_NAME_HEADVIDEO_APPSIZE = "ige_leadvideo_filesize";
        public static final String COLUMN_NAME_PID = "pid";
        public static final String COLUMN_NAME_APPSIZE = "app_size";
        public static final int NUMBER_OF_COLUMNS = 10;
    }

    /**
     * Column strings equal those of ResourceEntry, so the output of
     * getContentValuesForCacheResouce, keyed with ResourceEntry names, fits this table as well.
     */
    abstract static class LocalReCoverVideoCache implements BaseColumns {
        public static final String TABLE_NAME = "localReCoverVideo";
        public static final String COLUMN_NAME_COMPAIGN_ID = "campaignid";
        public static final String COLUMN_NAME_CREATIVE_ID = "creativeid";
        public static final String COLUMN_NAME_MD5 = "mdfive";
        public static final String COLUMN_NAME_SRCURL = "srcurl";
        public static final String COLUMN_NAME_TIMESTAMP_CREATE = "timestamp_create";
        public static final String COLUMN_NAME_TIMESTAMP_UPDATE = "timestamp_update";
        public static final String COLUMN_NAME_VERSION = "version";
        public static final String COLUMN_NAME_TIMESTAMP = "status_download";
        public static final String COLUMN_NAME_AVAILABLE = "status_available";
        public static final String COLUMN_NAME_AVAILABLE_HEADVIDEO = "status_available_headvieo";
        public static final String COLUMN_NAME_CACHE_PATH = "cache_path";
        public static final String COLUMN_NAME_PRECACHE_PATH = "precache_path";
        public static final String COLUMN_NAME_OFFERTYPE = "offerType";
        public static final String COLUMN_NAME_LEADVIDEOPATH = "leadvideopath";
        public static final String COLUMN_NAME_HEADVIDEO_APPSIZE = "ige_leadvideo_filesize";
        public static final String COLUMN_NAME_APPSIZE = "app_size";
    }

    /**
     * Shared column set for the offer-like tables; getContentValuesForOffer fills all of them
     * except _ID.
     */
    abstract static class  OfferEntry implements BaseColumns {
        public static final String TABLE_NAME = "offers";
        public static final String COLUMN_NAME_COMPAIGN_ID = "campaignid";
        public static final String COLUMN_NAME_CREATIVE_ID = "creativeid";
        public static final String COLUMN_NAME_MD5 = "mdfive";
        public static final String COLUMN_NAME_SRCURL = "srcurl";
        public static final String COLUMN_NAME_VERSION = "version";
        public static final String COLUMN_NAME_TYPE = "offerType";
        public static final String COLUMN_NAME_APPSIZE = "app_size";
        public static final String COLUMN_NAME_LEADVIDEO_SIZE = "ige_leadvideo_filesize";
    }

    abstract static class  PlayIconEntry implements BaseColumns {
        public static final String TABLE_NAME = "playIcon";
        public static final String COLUMN_NAME_COMPAIGN_ID = "campaignid";
        public static final String COLUMN_NAME_CREATIVE_ID = "creativeid";
        public static final String COLUMN_NAME_MD5 = "mdfive";
        public static final String COLUMN_NAME_SRCURL = "srcurl";
        public static final String COLUMN_NAME_VERSION = "version";
        public static final String COLUMN_NAME_TYPE = "offerType";
        public static final String COLUMN_NAME_APPSIZE = "app_size";
        public static final String COLUMN_NAME_LEADVIDEO_SIZE = "ige_leadvideo_filesize";
    }

    abstract static class  ReCoverListEntry implements BaseColumns {
        public static final String TABLE_NAME = "recoverList";
        public static final String COLUMN_NAME_COMPAIGN_ID = "campaignid";
        public static final String COLUMN_NAME_CREATIVE_ID = "creativeid";
        public static final String COLUMN_NAME_MD5 = "mdfive";
        public static final String COLUMN_NAME_SRCURL = "srcurl";
        public static final String COLUMN_NAME_VERSION = "version";
        public static final String COLUMN_NAME_TYPE = "offerType";
        public static final String COLUMN_NAME_APPSIZE = "app_size";
        public static final String COLUMN_NAME_LEADVIDEO_SIZE = "ige_leadvideo_filesize";
    }

    /**
     * LocalIcon and LocalEndcard use identical column strings, but each builder and query uses its
     * own class's constants.
     */
    abstract static class  LocalIconCache implements BaseColumns {
        public static final String TABLE_NAME = "LocalIcon";
        public static final String COLUMN_NAME_SRCURL = "srcurl";
        public static final String COLUMN_NAME_CREATETIME = "create_time";
        public static final String COLUMN_NAME_UPDATATIME = "updata_time";
        public static final String COLUMN_NAME_COVERPATH = "cover_path";
    }

    abstract static class  LeadContentCache implements BaseColumns {
        public static final String TABLE_NAME = "LeadContent";
        public static final String COLUMN_NAME_SRCURL = "srcurl";
        public static final String COLUMN_NAME_CREATETIME = "create_time";
        public static final String COLUMN_NAME_UPDATATIME = "updata_time";
        public static final String COLUMN_NAME_LEADCONTENTPATH = "leadcontent_path";
    }

    abstract static class  LocalEndcardCache implements BaseColumns {
        public static final String TABLE_NAME = "LocalEndcard";
        public static final String COLUMN_NAME_SRCURL = "srcurl";
        public static final String COLUMN_NAME_CREATETIME = "create_time";
        public static final String COLUMN_NAME_UPDATATIME = "updata_time";
        public static final String COLUMN_NAME_COVERPATH = "cover_path";
    }

    abstract static class  BestOfferEntry implements BaseColumns {
        public static final String TABLE_NAME = "rewardOffer";
        public static final String COLUMN_NAME_COMPAIGN_ID = "campaignid";
        public static final String COLUMN_NAME_CREATIVE_ID = "creativeid";
        public static final String COLUMN_NAME_MD5 = "mdfive";
        public static final String COLUMN_NAME_SRCURL = "srcurl";
        public static final String COLUMN_NAME_VERSION = "version";
        public static final String COLUMN_NAME_TYPE = "offerType";
        public static final String COLUMN_NAME_APPSIZE = "app_size";
        public static final String COLUMN_NAME_LEADVIDEO_SIZE = "ige_leadvideo_filesize";
    }


    abstract static class  AllCampaigIdsEntry implements BaseColumns {
        public static final String TABLE_NAME = "AllOfferCampaigIds";
        public static final String COLUMN_NAME_COMPAIGN_ID = "campaignid";
        public static final String COLUMN_NAME_CREATIVE_ID = "creativeid";
        public static final String COLUMN_NAME_MD5 = "mdfive";
        public static final String COLUMN_NAME_SRCURL = "srcurl";
        public static final String COLUMN_NAME_VERSION = "version";
        public static final String COLUMN_NAME_TYPE = "offerType";
        public static final String COLUMN_NAME_APPSIZE = "app_size";
        public static final String COLUMN_NAME_LEADVIDEO_SIZE = "ige_leadvideo_filesize";
    }



    /**
     * Column names for the abadvert table; the appid key matches the "appid" field read from JSON
     * in insertAvailableABAdvert.
     */
    abstract static class  ABAdvertEntry implements BaseColumns {
        public static final String TABLE_NAME = "abadvert";
        public static final String COLUMN_NAME_APPID = "appid";
        public static final String COLUMN_NAME_IMP_URLS = "impurls";
        public static final String COLUMN_NAME_CLICK_EVENT = "clickevents";
        public static final String COLUMN_NAME_DELAY_TIME = "delaytime";
        public static final String COLUMN_NAME_UPDATE_TIME = "update_time";
    }

    /**
     * Locked on the class, so two threads cannot both create a helper. A null argument falls back
     * to SdkHolder.getAppContext(); if that is null too and no helper exists yet, null is
     * returned, so callers must check. The static context is replaced on every call, but the
     * helper keeps the context it was first built with.
     */
    public synchronized static DataBaseStorage getInstance(Context context) {
        DataBaseStorage.context = context == null ? SdkHolder.getAppContext() : context;

        // Building the helper neither opens nor creates the file; that happens on the first
        // getDataBaseWithRetries call.
        if (mInstance == null && DataBaseStorage.context != null) {
            mInstance = new DataBaseStorage(DataBaseStorage.context, DATABASE_NAME, DATABASE_VERSION);
        }
        return mInstance;
    }

    /**
     * Called by the framework inside a transaction the first time the file is opened, and by
     * onUpgrade after the drops. All sixteen tables are created here, so a new table has to be
     * added both here and to onUpgrade's drop list.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(SQL_CREATE_TABLE_EVENT);
        db.execSQL(SQL_CREATE_TABLE_ERROR);
        db.execSQL(SQL_CREATE_TABLE_RESOURCE);
        db.execSQL(SQL_CREATE_TABLE_OFFER);
        db.execSQL(SQL_CREATE_TABLE_PLAYICON);
        db.execSQL(SQL_CREATE_TABLE_REWARD);
        db.execSQL(SQL_CREATE_TABLE_EVENTANYLY);
        db.execSQL(SQL_CREATE_TABLE_IGETANYLY);
        db.execSQL(SQL_CREATE_TABLE_LOCALICON);
        db.execSQL(SQL_CREATE_TABLE_LOCALLEADCONTENT);
        db.execSQL(SQL_CREATE_TABLE_LOCALENDCARD);
        db.execSQL(SQL_CREATE_TABLE_TGA_EVENT);
        db.execSQL(SQL_CREATE_TABLE_AllCAMPAIGNIDS);
        db.execSQL(SQL_CREATE_TABLE_ABADVERT);
        db.execSQL(SQL_CREATE_TABLE_RESOURCE_RECOVERLIST);
        db.execSQL(SQL_CREATE_TABLE_RECOVERLIST);
    }

    /**
     * Any upgrade is destructive: every table is dropped and recreated empty, so no data is
     * carried across versions. The drops cover the same sixteen tables onCreate creates; a table
     * left off this list would survive with its old schema and make onCreate's plain CREATE TABLE
     * fail.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // The helper from getInstance is always built with DATABASE_VERSION, so this holds for it;
        // a helper built through the public constructor with another version skips the folder
        // cleanup.
        if (newVersion == DATABASE_VERSION) {
            // The folders are emptied on a separate thread, so the drops below do not wait for it
            // and the two can finish in either order.
            deletedOldCache();
        }
        db.execSQL(SQL_DELETE_TABLE_EVENT);
        db.execSQL(SQL_DELETE_TABLE_ERROR);
        db.execSQL(SQL_DELETE_TABLE_RESOURCE);
        db.execSQL(SQL_DELETE_TABLE_OFFER);
        db.execSQL(SQL_DELETE_TABLE_PLAYICON);
        db.execSQL(SQL_DELETE_TABLE_REWARD);
        db.execSQL(SQL_DELETE_TABLE_EVENTANYLY);
        db.execSQL(SQL_DELETE_TABLE_IGEANYLY);
        db.execSQL(SQL_DELETE_TABLE_LOCALICON);
        db.execSQL(SQL_DELETE_TABLE_LOCALLEADCONTENT);
        db.execSQL(SQL_DELETE_TABLE_LOCALENDCARD);
        db.execSQL(SQL_DELETE_TABLE_TGA_EVENT);
        db.execSQL(SQL_DELETE_TABLE_AllCAMPAIGNIDS);
        db.execSQL(SQL_DELETE_TABLE_ABADVERT);
        db.execSQL(SQL_DELETE_TABLE_RESOURCE_RECOVERLIST);
        db.execSQL(SQL_DELETE_TABLE_RECOVERLIST);
        onCreate(db);
    }

    /**
     * Starts one background thread that empties six cache folders. It reads the static context
     * when the thread runs, not when it starts, and does nothing if that context is null by then.
     */
    private void deletedOldCache() {
        new Thread() {
            @Override
            public void run() {
                if (context != null) {
                    FileUtils.deleteFiles(FileUtils.getDirPath(context, "localZip"));
                    FileUtils.deleteFiles(FileUtils.getDirPath(context, "localVideo"));
                    FileUtils.deleteFiles(FileUtils.getDirPath(context, "localIGEHeadVideo"));
                    FileUtils.deleteFiles(FileUtils.getDirPath(context, "localIGEVideo"));
                    FileUtils.deleteFiles(FileUtils.getDirPath(context, "localRecoverVideo"));
                    FileUtils.deleteFiles(FileUtils.getDirPath(context, "localPlayIconH5"));
                }
            }
        }.start();
    }

    /**
     * Makes one open attempt under the instance lock. Any exception is printed and null is
     * returned, so callers either check for null or let the resulting NullPointerException fall
     * into their own catch. Read callers pass false, but SQLiteOpenHelper's getReadableDatabase
     * normally returns the same writable connection.
     */
    private synchronized SQLiteDatabase getDataBaseWithRetries(boolean isWriteDB) {
        SQLiteDatabase db = null;
        try {
            if (isWriteDB) {
                db = getWritableDatabase();
            } else {
                db = getReadableDatabase();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return db;
    }

    // constructor
    public DataBaseStorage(Context context, String databaseName, int dbVersion) {
        // The version decides whether onCreate or onUpgrade runs on first open; the null argument
        // selects the default cursor factory.
        super(context, databaseName, null, dbVersion);
    }

    /**
     * Inserts each event as its own row tagged with the given type; there is no surrounding
     * transaction, so if an insert throws, the rows written before it stay. Null list entries
     * yield null values and are skipped, and a null database makes the loop insert nothing.
     */
    @Override
    public synchronized void saveEvents(List<EventData> events, String type) {

        if (context == null) {
            return;
        }

        if (events == null || events.isEmpty()) {
            return;
        }

        try {
            SQLiteDatabase db = getDataBaseWithRetries(true);

            for (EventData event : events) {
                ContentValues values = getContentValuesForEvent(event, type);
                if (db != null && values != null) {
                    db.insert(EventEntry.TABLE_NAME, null, values);
                }
            }
        } catch (Throwable e) {
        }
    }

    /**
     * Checks and uses the context passed in, not the static one, both for the null check and for
     * building the error JSON.
     */
    public synchronized void saveError(Context context, ErrorData error) {
        if (context == null) {
            return;
        }

        if (error == null) {
            return;
        }
        try {
            SQLiteDatabase db = getDataBaseWithRetries(true);
            ContentValues values = getContentValuesForError(context, error);
            if (db != null && values != null)
                db.insert(ErrorEntry.TABLE_NAME, null, values);
        } catch (Throwable e) {
        }


    }

    /**
     * Inserts one row into eventAnylize; null input and failures are ignored without any signal to
     * the caller.
     */
    public synchronized void saveEventAnylize(EventAnalyzeData data) {
        if (context == null) {
            return;
        }

        if (data == null) {
            return;
        }
        try {
            SQLiteDatabase db = getDataBaseWithRetries(true);
            ContentValues values = getContentValuesForEventAnylize(data);
            if (db != null && values != null)
                db.insert(EventAnalyzeEntry.TABLE_NAME, null, values);
        } catch (Throwable t) {

        }
    }

    /**
     * Writes to iveAnylize with the eventAnylize builder; the column strings are the same, so the
     * row is complete.
     */
    public synchronized void saveIveAnylize(EventAnalyzeData data) {
        if (context == null) {
            return;
        }

        if (data == null) {
            return;
        }
        try {
            SQLiteDatabase db = getDataBaseWithRetries(true);
            ContentValues values = getContentValuesForEventAnylize(data);
            if (db != null && values != null)
                db.insert(IveEAnalyzeEntry.TABLE_NAME, null, values);
        } catch (Throwable t) {

        }
    }

    /**
     * Inserts one tgaEvent row; the generated _id is not returned, and loadTgaEvent is the only
     * way to learn it.
     */
    public synchronized void saveTgaEvent(ThinkingEventData data) {

        if (context == null) {
            return;
        }

        if (data == null) {
            return;
        }
        try {
            SQLiteDatabase db = getDataBaseWithRetries(true);
            ContentValues values = getContentValuesForTgaEvent(data);
            if (db != null && values != null)
                db.insert(TgaEventEntry.TABLE_NAME, null, values);
        } catch (Throwable t) {

        }
    }

    /**
     * Returns events of one type ordered by timestamp ascending, oldest first; equal timestamps
     * have no defined order. Each row's data text is parsed into a JSONObject, and a row whose
     * text is not valid JSON ends the read through the catch, so the result then holds only the
     * events before it.
     */
    @Override
    public synchronized ArrayList<EventData> loadEvents(String type) {
        ArrayList<EventData> eventsList = new ArrayList<>();

        if (context == null) {
            return eventsList;
        }

        try {

            SQLiteDatabase database = getDataBaseWithRetries(false);
            String[] filterTypeArgs = {type};
            String sortOrder = EventEntry.COLUMN_NAME_TIMESTAMP + " ASC";
            // Null columns select every column; the type is bound as a parameter rather than
            // concatenated into the SQL.
            Cursor cursor = database.query(EventEntry.TABLE_NAME, null, EventEntry.COLUMN_NAME_TYPE + " = ?", filterTypeArgs, null, null, sortOrder);

            if (cursor.getCount() > 0) {
                cursor.moveToFirst();

                while (!cursor.isAfterLast()) {
                    int eventID = cursor.getInt(cursor.getColumnIndex(EventEntry.COLUMN_NAME_EVENT_ID));
                    long timeStamp = cursor.getLong(cursor.getColumnIndex(EventEntry.COLUMN_NAME_TIMESTAMP));
                    String data = cursor.getString(cursor.getColumnIndex(EventEntry.COLUMN_NAME_DATA));
                    // The type column is not carried into EventData; callers know it from the
                    // argument they passed.
                    eventsList.add(new EventData(eventID, timeStamp, new JSONObject(data)));


                    cursor.moveToNext();
                }
            }
            cursor.close();
        } catch (Throwable t) {
        }
        return eventsList;
    }


    /**
     * Returns the stored JSON strings in whatever order SQLite yields, without parsing them; an
     * empty list means either no rows or a failure.
     */
    public synchronized ArrayList<String> loadErrors() {
        ArrayList<String> errors = new ArrayList<String>();
        if (context == null) {
            return errors;
        }

        try {
            SQLiteDatabase database = getDataBaseWithRetries(false);

            Cursor cursor = database.query(ErrorEntry.TABLE_NAME, null, null, null, null, null, null);

            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    String extraParam = cursor.getString(cursor.getColumnIndex(ErrorEntry.COLUMN_NAME_EXTRA));
                    errors.add(extraParam);
                    cursor.moveToNext();
                }
            }
            cursor.close();
        } catch (Throwable t) {

        }

        return errors;
    }

    /**
     * Returns all tgaEvent rows with their _id set. There is no ORDER BY, while clearTgaEvent
     * deletes by ascending _id, so callers pair the two by row count rather than by id.
     */
    public synchronized ArrayList<ThinkingEventData> loadTgaEvent() {
        ArrayList<ThinkingEventData> eventsList = new ArrayList<ThinkingEventData>();

        if (context == null) {
            return eventsList;
        }

        try {
            SQLiteDatabase database = getDataBaseWithRetries(false);
            Cursor cursor = database.query(TgaEventEntry.TABLE_NAME, null, null, null, null, null, null);

            if (!database.isOpen()) database = getDataBaseWithRetries(false);
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    String eventName = cursor.getString(cursor.getColumnIndex(TgaEventEntry.COLUMN_NAME_EVENT_NAME));
                    String extra = cursor.getString(cursor.getColumnIndex(TgaEventEntry.COLUMN_NAME_EXTRA));
                    int id = cursor.getInt(cursor.getColumnIndex("_id"));
                    // Invalid JSON here ends the loop through the catch and leaves the list with
                    // the rows read so far.
                    JSONObject extraJson = new JSONObject(extra);

                    ThinkingEventData eventData = new ThinkingEventData(eventName, extraJson);
                    eventData.setId(id);
                    eventsList.add(eventData);

                    cursor.moveToNext();
                }
            }
            cursor.close();
        } catch (Throwable t) {
        }

        return eventsList;
    }

    /**
     * Same read pattern for eventAnylize; each record carries its _id so the caller can later
     * remove the rows it has handled.
     */
    public synchronized ArrayList<EventAnalyzeData> loadEventAnylizes() {
        ArrayList<EventAnalyzeData> eventsList = new ArrayList<EventAnalyzeData>();
        if (context == null) {
            return eventsList;
        }

        try {
            SQLiteDatabase database = getDataBaseWithRetries(false);
            Cursor cursor = database.query(EventAnalyzeEntry.TABLE_NAME, null, null, null, null, null, null);
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    String eventName = cursor.getString(cursor.getColumnIndex(EventAnalyzeEntry.COLUMN_NAME_EVENT_NAME));
                    int eventID = cursor.getInt(cursor.getColumnIndex(EventAnalyzeEntry.COLUMN_NAME_EVENT_ID));
                    String extra = cursor.getString(cursor.getColumnIndex(EventAnalyzeEntry.COLUMN_NAME_EXTRA));
                    int id = cursor.getInt(cursor.getColumnIndex("_id"));
                    JSONObject extraJson = new JSONObject(extra);

                    EventAnalyzeData eventData = new EventAnalyzeData(eventName, eventID, extraJson);
                    eventData.set_id(id);
                    eventsList.add(eventData);

                    cursor.moveToNext();
                }
            }
            cursor.close();
        } catch (Throwable t) {
        }
        return eventsList;
    }

    /**
     * Same as loadEventAnylizes but reads the iveAnylize table.
     */
    public synchronized ArrayList<EventAnalyzeData> loadIveAnylizes() {
        ArrayList<EventAnalyzeData> eventsList = new ArrayList<EventAnalyzeData>();
        if (context == null) {
            return eventsList;
        }

        try {
            SQLiteDatabase database = getDataBaseWithRetries(false);
            Cursor cursor = database.query(IveEAnalyzeEntry.TABLE_NAME, null, null, null, null, null, null);
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    String eventName = cursor.getString(cursor.getColumnIndex(IveEAnalyzeEntry.COLUMN_NAME_EVENT_NAME));
                    int eventID = cursor.getInt(cursor.getColumnIndex(IveEAnalyzeEntry.COLUMN_NAME_EVENT_ID));
                    String extra = cursor.getString(cursor.getColumnIndex(IveEAnalyzeEntry.COLUMN_NAME_EXTRA));
                    int id = cursor.getInt(cursor.getColumnIndex("_id"));
                    JSONObject extraJson = new JSONObject(extra);

                    EventAnalyzeData eventData = new EventAnalyzeData(eventName, eventID, extraJson);
                    eventData.set_id(id);
                    eventsList.add(eventData);

                    cursor.moveToNext();
                }
            }
            cursor.close();
        } catch (Throwable t) {
        }
        return eventsList;
    }

    /**
     * Deletes every row of the type, including rows saved after the caller's last loadEvents,
     * since no id bound is passed.
     */
    @Override
    public synchronized void clearEvents(String type) {
        if (context == null) {
            return;
        }

        String[] filterTypeArgs = {type};
        try {
            SQLiteDatabase db = getDataBaseWithRetries(true);
            db.delete(EventEntry.TABLE_NAME, EventEntry.COLUMN_NAME_TYPE + " = ?", filterTypeArgs);
        } catch (Throwable t) {
        }
    }

    /**
     * Removes every stored error in one statement.
     */
    public synchronized void clearErrors() {
        if (context == null) {
            return;
        }

        try {
            SQLiteDatabase db = getDataBaseWithRetries(true);
            db.delete(ErrorEntry.TABLE_NAME, null, null);
        } catch (Throwable t) {

        }
    }

    /**
     * The argument is a row count, not an id: the subquery picks the first count rows by ascending
     * _id. Example: rows with _id 5, 6 and 9 and a count of 2 delete 5 and 6. Zero deletes
     * nothing, and a negative count removes every row, because SQLite reads a negative LIMIT as no
     * limit.
     */
    public synchronized void clearTgaEvent(int id) {

        if (context == null) {
            return;
        }

        try {
            SQLiteDatabase db = getDataBaseWithRetries(true);
            // The count is concatenated as an int, so the statement text can only contain digits
            // and a sign from it.
            String sql = "delete from " + TgaEventEntry.TABLE_NAME + " where " + TgaEventEntry.COLUMN_NAME_ID + " in " + "(select " +
                    TgaEventEntry.COLUMN_NAME_ID + " from " + TgaEventEntry.TABLE_NAME + " order by _id limit 0," + id + ")";
            if (!db.isOpen()) db = getDataBaseWithRetries(true);
            db.execSQL(sql);
        } catch (Throwable t) {
            SenLogger.e(TAG, "Exception while clearing events: ", t);
        }

    }

    /**
     * Deletes the first id rows of eventAnylize by ascending _id, as clearTgaEvent does; the
     * statement is also logged at error level.
     */
    public synchronized void clearEventAnylizes(int id) {
        if (context == null) {
            return;
        }

        try {
            SQLiteDatabase db = getDataBaseWithRetries(true);
            String sql = "delete from " + EventAnalyzeEntry.TABLE_NAME + " where " + EventAnalyzeEntry._ID + " in " + "(select " +
                    EventAnalyzeEntry._ID + " from " + EventAnalyzeEntry.TABLE_NAME + " order by _id limit 0," + id + ")";
            db.execSQL(sql);
            SenLogger.e(TAG, "sql : " + sql);
        } catch (Throwable t) {
            SenLogger.e(TAG, "Exception while clearing events: ", t);
        }
    }

    /**
     * Count-based delete on iveAnylize, following the same rule as clearEventAnylizes.
     */
    public synchronized void clearIveAnylizes(int id) {
        if (context == null) {
            return;
        }

        try {
            SQLiteDatabase db = getDataBaseWithRetries(true);
            String sql = "delete from " + IveEAnalyzeEntry.TABLE_NAME + " where " + IveEAnalyzeEntry._ID + " in " + "(select " +
                    IveEAnalyzeEntry._ID + " from " + IveEAnalyzeEntry.TABLE_NAME + " order by _id limit 0," + id + ")";
            db.execSQL(sql);
            SenLogger.e(TAG, "sql : " + sql);
        } catch (Throwable t) {
            SenLogger.e(TAG, "Exception while clearing events: ", t);
        }
    }

    /**
     * A null event returns null so saveEvents can skip it; the data column receives
     * getAdditionalData() as given.
     */
    private ContentValues getContentValuesForEvent(EventData event, String type) {

        ContentValues values = null;
        if (event != null) {
            values = new ContentValues(EventEntry.NUMBER_OF_COLUMNS);
            values.put(EventEntry.COLUMN_NAME_EVENT_ID, event.getEventId());
            values.put(EventEntry.COLUMN_NAME_TIMESTAMP, event.getTimeStamp());
            values.put(EventEntry.COLUMN_NAME_TYPE, type);
            values.put(EventEntry.COLUMN_NAME_DATA, event.getAdditionalData());
        }
        return values;
    }

    /**
     * The error is converted with the caller's context and stored as a single JSON string.
     */
    private ContentValues getContentValuesForError(Context context, ErrorData error) {
        ContentValues values = null;
        if (error != null) {
            values = new ContentValues();
            JSONObject jsonObject = error.toJsonObj(context);
            values.put(ErrorEntry.COLUMN_NAME_EXTRA, jsonObject.toString());
        }
        return values;
    }

    /**
     * Capacity 3 matches the three columns written; the extra column holds the JSON text of
     * data.toJsonObj(), which loadEventAnylizes parses back into a JSONObject.
     */
    private ContentValues getContentValuesForEventAnylize(EventAnalyzeData data) {
        ContentValues values = null;
        if (data != null) {
            values = new ContentValues(3);
            values.put(EventAnalyzeEntry.COLUMN_NAME_EVENT_ID, data.getEvent_id());
            values.put(EventAnalyzeEntry.COLUMN_NAME_EVENT_NAME, data.getEvent_name());
            values.put(EventAnalyzeEntry.COLUMN_NAME_EXTRA, data.toJsonObj().toString());
        }
        return values;
    }

    private ContentValues getContentValuesForIveAnylize(EventAnalyzeData data) {
        ContentValues values = null;
        if (data != null) {
            values = new ContentValues(3);
            values.put(IveEAnalyzeEntry.COLUMN_NAME_EVENT_ID, data.getEvent_id());
            values.put(IveEAnalyzeEntry.COLUMN_NAME_EVENT_NAME, data.getEvent_name());
            values.put(IveEAnalyzeEntry.COLUMN_NAME_EXTRA, data.toJsonObj().toString());
        }
        return values;
    }

    /**
     * Two columns are written; _id is left for SQLite to assign.
     */
    private ContentValues getContentValuesForTgaEvent(ThinkingEventData data) {
        ContentValues values = null;
        if (data != null) {
            values = new ContentValues(2);
            values.put(TgaEventEntry.COLUMN_NAME_EVENT_NAME, data.getEvent_name());
            values.put(TgaEventEntry.COLUMN_NAME_EXTRA, data.toJsonObj().toString());
        }
        return values;
    }

    /**
     * Used for offers, playIcon, recoverList, rewardOffer and AllOfferCampaigIds, which share
     * these column names. A null offer returns null, which makes the refresh loops skip it.
     */
    private ContentValues getContentValuesForOffer(Offer offer) {
        ContentValues values = null;
        if (offer != null) {
            values = new ContentValues();
            values.put(OfferEntry.COLUMN_NAME_COMPAIGN_ID, offer.getCampaignid());
            values.put(OfferEntry.COLUMN_NAME_SRCURL, offer.getResourceUrl());
            values.put(OfferEntry.COLUMN_NAME_TYPE, offer.getOfferType());
            values.put(OfferEntry.COLUMN_NAME_MD5, offer.getMdfive());
            values.put(OfferEntry.COLUMN_NAME_VERSION, offer.getVersion());
            values.put(OfferEntry.COLUMN_NAME_CREATIVE_ID, offer.getCreativeid());
            values.put(OfferEntry.COLUMN_NAME_APPSIZE, offer.getApp_size());
            values.put(OfferEntry.COLUMN_NAME_LEADVIDEO_SIZE, offer.getIge_leadvideo_filesize());
        }
        return values;
    }

    /**
     * Shared by resources and localReCoverVideo writes. timestamp_update is set to the current
     * time on every write, so the record just written sorts last in eviction order.
     */
    private ContentValues getContentValuesForCacheResouce(CacheResource cacheResource) {
        ContentValues cacheValues = null;
        if (cacheResource != null) {
            cacheValues = new ContentValues();
            cacheValues.put(ResourceEntry.COLUMN_NAME_COMPAIGN_ID, cacheResource.getCampaignid());
            cacheValues.put(ResourceEntry.COLUMN_NAME_CREATIVE_ID, cacheResource.getCreativeid());
            cacheValues.put(ResourceEntry.COLUMN_NAME_SRCURL, cacheResource.getSrcUrl());
            cacheValues.put(ResourceEntry.COLUMN_NAME_AVAILABLE, cacheResource.getStatusDownload());
            cacheValues.put(ResourceEntry.COLUMN_NAME_AVAILABLE_HEADVIDEO, cacheResource.getStatusDownloadLeadVideo());
            cacheValues.put(ResourceEntry.COLUMN_NAME_CACHE_PATH, cacheResource.getCachePath());
            cacheValues.put(ResourceEntry.COLUMN_NAME_TIMESTAMP_CREATE, cacheResource.getStampCreate());
            cacheValues.put(ResourceEntry.COLUMN_NAME_TIMESTAMP_UPDATE, System.currentTimeMillis());
            cacheValues.put(ResourceEntry.COLUMN_NAME_VERSION, cacheResource.getVersion());
            cacheValues.put(ResourceEntry.COLUMN_NAME_OFFERTYPE, cacheResource.getOfferType());
            // Sizes are kept only when the download status is 0; any other status stores "0", so
            // the row adds nothing to the totals eviction compares. Example: status 0 with app
            // size "12.5" stores "12.5", while status 4 stores "0".
            cacheValues.put(ResourceEntry.COLUMN_NAME_APPSIZE, cacheResource.getStatusDownload() == 0?cacheResource.getApp_size():"0");
            cacheValues.put(ResourceEntry.COLUMN_NAME_LEADVIDEOPATH, cacheResource.getLeadVideoPath());
            cacheValues.put(ResourceEntry.COLUMN_NAME_PID, cacheResource.getPid());
            cacheValues.put(ResourceEntry.COLUMN_NAME_HEADVIDEO_APPSIZE, cacheResource.getStatusDownload() == 0?cacheResource.getIge_leadvideo_filesize():"0");
        }
        return cacheValues;
    }

    /**
     * Type 1 is the insert path and also writes create_time; type 2 updates and leaves create_time
     * as it was. update_time is taken from the bean in both cases.
     */
    private ContentValues getContentValuesForCacheCover(CoverBean coverBean, int type) {
        ContentValues cacheValues = null;
        if (coverBean != null) {
            cacheValues = new ContentValues();
            cacheValues.put(LocalIconCache.COLUMN_NAME_SRCURL, coverBean.getSrcUrl());
            cacheValues.put(LocalIconCache.COLUMN_NAME_COVERPATH, coverBean.getCoverPath());
            if (type == 1) {
                cacheValues.put(LocalIconCache.COLUMN_NAME_CREATETIME, coverBean.getCreateTime());
            }
            cacheValues.put(LocalIconCache.COLUMN_NAME_UPDATATIME, coverBean.getUpdateTime());

        }
        return cacheValues;
    }

    /**
     * On insert, type 1, both times are set to the creation time, so a new entry's age counts from
     * its creation; other types only change the update time.
     */
    private ContentValues getContentValuesForCacheLeadContent(LeadContentBean contentBean, int type) {
        ContentValues cacheValues = null;
        if (contentBean != null) {
            cacheValues = new ContentValues();
            cacheValues.put(LeadContentCache.COLUMN_NAME_SRCURL, contentBean.getSrcUrl());
            cacheValues.put(LeadContentCache.COLUMN_NAME_LEADCONTENTPATH, contentBean.getLeadContentPath());
            if (type == 1) {
                cacheValues.put(LeadContentCache.COLUMN_NAME_CREATETIME, contentBean.getCreateTime());
                cacheValues.put(LeadContentCache.COLUMN_NAME_UPDATATIME, contentBean.getCreateTime());
            } else {
                cacheValues.put(LeadContentCache.COLUMN_NAME_UPDATATIME, contentBean.getUpdateTime());

            }

        }
        return cacheValues;
    }

    /**
     * Same time rules as the lead-content builder: type 1 sets both times from the creation time,
     * other types only the update time.
     */
    private ContentValues getContentValuesForCacheEndcard(EndcardBean endcardBean, int type) {
        ContentValues cacheValues = null;
        if (endcardBean != null) {
            cacheValues = new ContentValues();
            cacheValues.put(LocalEndcardCache.COLUMN_NAME_SRCURL, endcardBean.getSrcUrl());
            cacheValues.put(LocalEndcardCache.COLUMN_NAME_COVERPATH, endcardBean.getCoverPath());
            if (type == 1) {
                cacheValues.put(LocalEndcardCache.COLUMN_NAME_CREATETIME, endcardBean.getCreateTime());
                cacheValues.put(LocalEndcardCache.COLUMN_NAME_UPDATATIME, endcardBean.getCreateTime());
            } else {
                cacheValues.put(LocalEndcardCache.COLUMN_NAME_UPDATATIME, endcardBean.getUpdateTime());
            }
        }
        return cacheValues;
    }


    // public functions
    public void refreshAvailableOffers(List<Offer> offers, String type) {

        // Replaces the offers table: all rows are deleted, then each offer is inserted. The type
        // argument is not read. A null or empty list returns before the delete, so the old rows
        // stay in place.
        if (context == null) {
            return;
        }

        if (offers == null || offers.isEmpty()) {
            return;
        }

        try {
            SQLiteDatabase db = getDataBaseWithRetries(true);
            // With a null database this call throws and the catch ends the method with nothing
            // changed.
            db.delete(OfferEntry.TABLE_NAME, null, null);
            for (Offer offer : offers) {
                ContentValues values = getContentValuesForOffer(offer);
                if (db != null && values != null && db.isOpen())
                    db.insert(OfferEntry.TABLE_NAME, null, values);
            }
        } catch (Throwable t) {

        }
    }

    /**
     * Expects JSON with appid, clickevents and impurls arrays, and delaytime; the two arrays are
     * stored as JSON text. A missing key throws JSONException inside the second try, so nothing is
     * written. Unlike most methods here, this one does not check the static context.
     */
    public void insertAvailableABAdvert(String abAdvert) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(abAdvert);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            SQLiteDatabase db = getDataBaseWithRetries(true);
            ContentValues values = new ContentValues();
            if (jsonObject != null) {
                values.put(ABAdvertEntry.COLUMN_NAME_APPID, jsonObject.getString("appid"));
                values.put(ABAdvertEntry.COLUMN_NAME_CLICK_EVENT, jsonObject.getJSONArray("clickevents").toString());
                values.put(ABAdvertEntry.COLUMN_NAME_IMP_URLS, jsonObject.getJSONArray("impurls").toString());
                values.put(ABAdvertEntry.COLUMN_NAME_DELAY_TIME, jsonObject.getString("delaytime"));
                values.put(ABAdvertEntry.COLUMN_NAME_UPDATE_TIME, System.currentTimeMillis());
            }
            // With CONFLICT_REPLACE, SQLite deletes an existing row of the same appid and inserts
            // the new one, so update_time is renewed and the row gets a new _id.
            if (db != null && db.isOpen())
                db.insertWithOnConflict(ABAdvertEntry.TABLE_NAME, null, values, SQLiteDatabase.CONFLICT_REPLACE);
        } catch (Throwable t) {

        }
    }

    /**
     * Purges expired rows first, so the count reflects only rows still inside the age limit; any
     * failure returns 0.
     */
    public int getAvailableABAdvertNum() {
        if (context == null) {
            return 0;
        }

        int num = 0;

        try {
            deleteAbAdvertAboveAgeTime();
            SQLiteDatabase database = getDataBaseWithRetries(false);
            Cursor cursor_select = database.query(ABAdvertEntry.TABLE_NAME, null, null, null, null, null, null);
            num = cursor_select.getCount();
            cursor_select.close();
        } catch (Throwable t) {

        }
        return num;
    }

    /**
     * Removes abadvert rows whose update_time is older than the age limit: 1800000 ms, 30 minutes,
     * by default, or the configured value once the SDK is initialized.
     */
    private void deleteAbAdvertAboveAgeTime() {
        if (context == null) {
            return;
        }

        try {
            int ab_time = 1800000; // ms
            if (SdkHolder.getInstance().isInitialized()) {
                ab_time = SdkHolder.getInstance().getConfigManager().getConfig().getAbAdvertAgeTime();
            }
            SQLiteDatabase db = getDataBaseWithRetries(true);
            // Example: with now at 10,000,000 and the default limit, rows with update_time below
            // 8,200,000 are deleted. The threshold is quoted, but the column's NUMERIC affinity
            // makes SQLite compare it as a number.
            String sql = "delete from " + ABAdvertEntry.TABLE_NAME +
                    " where " + ABAdvertEntry.COLUMN_NAME_UPDATE_TIME + "<'" + (System.currentTimeMillis() - ab_time) + "'";
            if (!db.isOpen()) db = getDataBaseWithRetries(true);
            db.execSQL(sql);
        } catch (Throwable t) {

        }
    }

    /**
     * The appid is bound, not concatenated; appending "" turns a null appid into the text "null",
     * which only matches a row whose appid is that text.
     */
    public void deleteAbAdvertWithAppId(String appid) {
        if (context == null) {
            return;
        }

        try {
            SQLiteDatabase db = getDataBaseWithRetries(true);
            String sql = "delete from " + ABAdvertEntry.TABLE_NAME +
                    " where " + ABAdvertEntry.COLUMN_NAME_APPID + "=?";
            if (!db.isOpen()) db = getDataBaseWithRetries(true);
            db.execSQL(sql, new Object[]{appid + ""});
        } catch (Throwable t) {

        }
    }

    /**
     * Clears the whole abadvert table regardless of age.
     */
    public void deleteAllAbAdvert() {
        if (context == null) {
            return;
        }

        try {
            SQLiteDatabase db = getDataBaseWithRetries(true);

            db.delete(ABAdvertEntry.TABLE_NAME, null, null);

        } catch (Throwable t) {

        }
    }

    /**
     * Returns appids of all stored rows without purging expired ones first, so it can list rows
     * that getAvailableABAdvertNum would remove.
     */
    public ArrayList<String> getAllABAdvertAppId() {
        ArrayList<String> appIds = new ArrayList<String>();
        if (context == null) {
            return appIds;
        }

        try {
            SQLiteDatabase db = getDataBaseWithRetries(false);
            Cursor cursor = db.rawQuery("select " + ABAdvertEntry.COLUMN_NAME_APPID + " from " + ABAdvertEntry.TABLE_NAME, null);

            // moveToNext from the initial position before the first row visits every row, and none
            // for an empty table.
            while (cursor.moveToNext()) {
                int index = cursor.getColumnIndex(ABAdvertEntry.COLUMN_NAME_APPID);
                String appId = cursor.getString(index);
                appIds.add(appId);
            }
            cursor.close();

        } catch (Throwable t) {

        }
        return appIds;
    }

    /**
     * Appends rows without clearing playIcon first, unlike the other refresh methods, so passing
     * the same offers twice leaves two rows per offer. The type argument is not read.
     */
    public void refreshAvailablePlayIcon(List<Offer> offers, String type) {
        if (offers == null || offers.isEmpty()) {
            return;
        }

        if (context == null) {
            return;
        }

        try {
            SQLiteDatabase db = getDataBaseWithRetries(true);
            for (Offer offer : offers) {
                ContentValues values = getContentValuesForOffer(offer);
                if (db != null && values != null && db.isOpen())
                    db.insert(PlayIconEntry.TABLE_NAME, null, values);
            }
        } catch (Throwable t) {

        }

    }

    /**
     * Clears recoverList and inserts the given offers; a null or empty list returns first and
     * leaves the old rows in place.
     */
    public void refreshAvailableReCoverList(List<Offer> offers, String type) {
        if (offers == null || offers.isEmpty()) {
            return;
        }

        if (context == null) {
            return;
        }

        try {
            SQLiteDatabase db = getDataBaseWithRetries(true);
            //delete the old content
            db.delete(ReCoverListEntry.TABLE_NAME, null, null);
            for (Offer offer : offers) {
                ContentValues values = getContentValuesForOffer(offer);
                if (db != null && values != null && db.isOpen())
                    db.insert(ReCoverListEntry.TABLE_NAME, null, values);
            }
        } catch (Throwable t) {

        }

    }

    /**
     * Clears rewardOffer and inserts the given offers, with the same empty-list rule as
     * refreshAvailableReCoverList.
     */
    public void refreshAvailableBestOffer(List<Offer> offers, String type) {
        if (offers == null || offers.isEmpty()) {
            return;
        }

        if (context == null) {
            return;
        }

        try {
            SQLiteDatabase db = getDataBaseWithRetries(true);
            //delete the old content
            db.delete(BestOfferEntry.TABLE_NAME, null, null);
            for (Offer offer : offers) {
                ContentValues values = getContentValuesForOffer(offer);
                if (db != null && values != null && db.isOpen())
                    db.insert(BestOfferEntry.TABLE_NAME, null, values);
            }
        } catch (Throwable t) {

        }
    }

    /**
     * Rebuilds Offer objects from rewardOffer with an empty string as the sixth constructor
     * argument. app_size and ige_leadvideo_filesize are stored but not read back here, unlike
     * getAllOffers.
     */
    public ArrayList<Offer> getAllBestOffer() {
        ArrayList<Offer> offers = new ArrayList<Offer>();
        if (context == null) {
            return offers;
        }

        synchronized (offers) {
            try {
                SQLiteDatabase database = getDataBaseWithRetries(false);
                Cursor cursor = database.query(BestOfferEntry.TABLE_NAME, null, null, null, null, null, null);

                if (cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    while (!cursor.isAfterLast()) {
                        String campaignId = cursor.getString(cursor.getColumnIndex(BestOfferEntry.COLUMN_NAME_COMPAIGN_ID));
                        String resourceUrl = cursor.getString(cursor.getColumnIndex(BestOfferEntry.COLUMN_NAME_SRCURL));
                        String version = cursor.getString(cursor.getColumnIndex(BestOfferEntry.COLUMN_NAME_VERSION));
                        String mdfive = cursor.getString(cursor.getColumnIndex(BestOfferEntry.COLUMN_NAME_MD5));
                        int offerType = cursor.getInt(cursor.getColumnIndex(BestOfferEntry.COLUMN_NAME_TYPE));
                        String creativeid = cursor.getString(cursor.getColumnIndex(BestOfferEntry.COLUMN_NAME_CREATIVE_ID));
                        Offer offer = new Offer(campaignId, resourceUrl, version, mdfive, offerType, "", creativeid);
                        offers.add(offer);
                        cursor.moveToNext();
                    }
                }
                cursor.close();
            } catch (Throwable t) {

            }
        }

        return offers;
    }

    /**
     * Reads playIcon into Offer objects; insertOrUpdateCacheStatus uses their creative ids as the
     * set of type 4 resources still referenced.
     */
    public ArrayList<Offer> getAllPlayIcon() {
        ArrayList<Offer> offers = new ArrayList<Offer>();
        if (context == null) {
            return offers;
        }

        synchronized (offers) {
            try {
                SQLiteDatabase database = getDataBaseWithRetries(false);
                Cursor cursor = database.query(PlayIconEntry.TABLE_NAME, null, null, null, null, null, null);

                if (cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    while (!cursor.isAfterLast()) {
                        String campaignId = cursor.getString(cursor.getColumnIndex(PlayIconEntry.COLUMN_NAME_COMPAIGN_ID));
                        String resourceUrl = cursor.getString(cursor.getColumnIndex(PlayIconEntry.COLUMN_NAME_SRCURL));
                        String version = cursor.getString(cursor.getColumnIndex(PlayIconEntry.COLUMN_NAME_VERSION));
                        String mdfive = cursor.getString(cursor.getColumnIndex(PlayIconEntry.COLUMN_NAME_MD5));
                        int offerType = cursor.getInt(cursor.getColumnIndex(PlayIconEntry.COLUMN_NAME_TYPE));
                        String creativeid = cursor.getString(cursor.getColumnIndex(PlayIconEntry.COLUMN_NAME_CREATIVE_ID));
                        Offer offer = new Offer(campaignId, resourceUrl, version, mdfive, offerType, "", creativeid);
                        offers.add(offer);
                        cursor.moveToNext();
                    }
                }
                cursor.close();
            } catch (Throwable t) {

            }
        }

        return offers;
    }

    /**
     * Reads recoverList; insertRecoverOrUpdateCacheStatus uses the creative ids to decide which
     * cached recover videos are evicted last.
     */
    public ArrayList<Offer> getAllReCoverList() {
        ArrayList<Offer> offers = new ArrayList<Offer>();
        if (context == null) {
            return offers;
        }

        synchronized (offers) {
            try {
                SQLiteDatabase database = getDataBaseWithRetries(false);
                Cursor cursor = database.query(ReCoverListEntry.TABLE_NAME, null, null, null, null, null, null);

                if (cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    while (!cursor.isAfterLast()) {
                        String campaignId = cursor.getString(cursor.getColumnIndex(ReCoverListEntry.COLUMN_NAME_COMPAIGN_ID));
                        String resourceUrl = cursor.getString(cursor.getColumnIndex(ReCoverListEntry.COLUMN_NAME_SRCURL));
                        String version = cursor.getString(cursor.getColumnIndex(ReCoverListEntry.COLUMN_NAME_VERSION));
                        String mdfive = cursor.getString(cursor.getColumnIndex(ReCoverListEntry.COLUMN_NAME_MD5));
                        int offerType = cursor.getInt(cursor.getColumnIndex(ReCoverListEntry.COLUMN_NAME_TYPE));
                        String creativeid = cursor.getString(cursor.getColumnIndex(ReCoverListEntry.COLUMN_NAME_CREATIVE_ID));
                        Offer offer = new Offer(campaignId, resourceUrl, version, mdfive, offerType, "", creativeid);
                        offers.add(offer);
                        cursor.moveToNext();
                    }
                }
                cursor.close();
            } catch (Throwable t) {

            }
        }

        return offers;
    }

    /**
     * Upserts by campaign id: each offer first updates every offers row with its campaignid and is
     * inserted only if none matched. Example: with a row for campaign "A", offers "A" and "B"
     * update A's row and insert B. Two offers with the same campaign id in one list leave one row
     * holding the later values. The type argument is not read.
     */
    public void initOffers(List<Offer> offers, String type) {
        if (context == null) {
            return;
        }

        if (offers == null || offers.isEmpty()) {
            return;
        }

        try {

            SQLiteDatabase db = getDataBaseWithRetries(true);
            for (Offer offer : offers) {
                ContentValues values = getContentValuesForOffer(offer);
                if (db != null && values != null && db.isOpen()) {
                    int count = db.update(OfferEntry.TABLE_NAME,
                            values,
                            OfferEntry.COLUMN_NAME_COMPAIGN_ID + "=?",
                            new String[]{offer.getCampaignid()});
                    // update returns the number of rows changed; zero means no row had this
                    // campaign id yet.
                    if (count <= 0) {
                        db.insert(OfferEntry.TABLE_NAME, null, values);
                    }
                }
            }
        } catch (Throwable t) {

        }
    }



    /**
     * Returns creative ids of resources rows whose status_available is 0, across all offer types;
     * the quoted '0' is compared as a number because the column is declared INTEGER.
     */
    public ArrayList<String> getCachedCreativeIds() {


        ArrayList<String> creativeIds = new ArrayList<String>();
        if (context == null) {
            return creativeIds;
        }

        try {
            SQLiteDatabase db = getDataBaseWithRetries(false);
            Cursor cursor = db.rawQuery("select creativeid from resources where status_available='" + 0 + "'", null);
            if (!db.isOpen()) db = getDataBaseWithRetries(false);
            while (cursor.moveToNext()) {
                String creativeId = cursor.getString(cursor.getColumnIndex("creativeid"));
                creativeIds.add(creativeId);
            }
            cursor.close();
        } catch (Throwable t) {

        }
        return creativeIds;
    }

    /**
     * Same query against localReCoverVideo, whose status_available column is also declared
     * INTEGER.
     */
    public ArrayList<String> getCachedReCoverListCreativeIds() {


        ArrayList<String> creativeIds = new ArrayList<String>();
        if (context == null) {
            return creativeIds;
        }

        try {
            SQLiteDatabase db = getDataBaseWithRetries(false);
            Cursor cursor = db.rawQuery("select creativeid from localReCoverVideo where status_available='" + 0 + "'", null);
            if (!db.isOpen()) db = getDataBaseWithRetries(false);
            while (cursor.moveToNext()) {
                String creativeId = cursor.getString(cursor.getColumnIndex("creativeid"));
                creativeIds.add(creativeId);
            }
            cursor.close();
        } catch (Throwable t) {

        }
        return creativeIds;
    }

    /**
     * Reads creative ids of resources rows with status 4 and then deletes every resources row with
     * those creative ids, whatever its type or status. Only rows are removed; no cached files are
     * touched. A second call finds nothing unless new status 4 rows appear.
     */
    public ArrayList<String> getErrorCreativeIds() {
        ArrayList<String> creativeIds = new ArrayList();
        if (context == null) {
            return creativeIds;
        }

        try {
            SQLiteDatabase db = getDataBaseWithRetries(false);
            Cursor cursor = db.rawQuery("select creativeid from resources where status_available='" + 4 + "' or status_available='" + 4 + "'", null);
            while (cursor.moveToNext()) {
                String creativeId = cursor.getString(cursor.getColumnIndex("creativeid"));
                creativeIds.add(creativeId);
            }
            cursor.close();
            if (creativeIds != null && creativeIds.size() > 0) {
                for (int i = 0; i < creativeIds.size(); i++) {
                    if (!db.isOpen()) db = getDataBaseWithRetries(true);
                    String creativeid = creativeIds.get(i);
                    db.delete(ResourceEntry.TABLE_NAME, ResourceEntry.COLUMN_NAME_CREATIVE_ID + "=?", new String[]{creativeid + ""});
                }

            }
        } catch (Throwable t) {

        }
        return creativeIds;
    }

    /**
     * Campaign ids of every resources row, one per row, so a campaign with several cached
     * creatives or types appears several times.
     */
    public ArrayList<String> getAllResouceCampaignIds() {
        ArrayList<String> resourceIds = new ArrayList<String>();
        if (context == null) {
            return resourceIds;
        }

        synchronized (resourceIds) {
            try {
                SQLiteDatabase db = getDataBaseWithRetries(false);
                Cursor cursor = db.rawQuery("select campaignid from resources", null);
                if (!db.isOpen()) db = getDataBaseWithRetries(false);
                if (cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    while (!cursor.isAfterLast()) {
                        String campaignId = cursor.getString(cursor.getColumnIndex(ResourceEntry.COLUMN_NAME_COMPAIGN_ID));
                        resourceIds.add(campaignId);
                        cursor.moveToNext();
                    }
                }
                cursor.close();
            } catch (Throwable t) {

            }
        }

        return resourceIds;
    }

    /**
     * Campaign ids from the offers table in storage order, duplicates kept.
     */
    public ArrayList<String> getAllInitOfferOrAppWallCampaignIds() {
        ArrayList<String> OfferIds = new ArrayList<String>();
        if (context == null) {
            return OfferIds;
        }

        synchronized (OfferIds) {
            try {
                SQLiteDatabase db = getDataBaseWithRetries(false);
                Cursor cursor = db.rawQuery("select campaignid from offers", null);
                if (!db.isOpen()) db = getDataBaseWithRetries(false);
                if (cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    while (!cursor.isAfterLast()) {
                        String campaignId = cursor.getString(cursor.getColumnIndex(OfferEntry.COLUMN_NAME_COMPAIGN_ID));
                        OfferIds.add(campaignId);
                        cursor.moveToNext();
                    }
                }
                cursor.close();
            } catch (Throwable t) {

            }
        }

        return OfferIds;
    }

    /**
     * Campaign ids from rewardOffer, one per row.
     */
    public ArrayList<String> getAllBestOfferCampaignIds() {
        ArrayList<String> BestOfferIds = new ArrayList<String>();
        if (context == null) {
            return BestOfferIds;
        }

        synchronized (BestOfferIds) {
            try {
                SQLiteDatabase db = getDataBaseWithRetries(false);
                Cursor cursor = db.rawQuery("select campaignid from rewardOffer", null);
                if (!db.isOpen()) db = getDataBaseWithRetries(false);
                if (cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    while (!cursor.isAfterLast()) {
                        String campaignId = cursor.getString(cursor.getColumnIndex(BestOfferEntry.COLUMN_NAME_COMPAIGN_ID));
                        BestOfferIds.add(campaignId);
                        cursor.moveToNext();
                    }
                }
                cursor.close();
            } catch (Throwable t) {

            }
        }

        return BestOfferIds;
    }

    /**
     * Campaign ids from playIcon; the BestOfferEntry constant holds the same column string.
     */
    public ArrayList<String> getAllPlayIconCampaignIds() {
        ArrayList<String> PlayIconOfferIds = new ArrayList<String>();
        if (context == null) {
            return PlayIconOfferIds;
        }

        synchronized (PlayIconOfferIds) {
            try {
                SQLiteDatabase db = getDataBaseWithRetries(false);
                Cursor cursor = db.rawQuery("select campaignid from playIcon", null);
                if (!db.isOpen()) db = getDataBaseWithRetries(false);
                if (cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    while (!cursor.isAfterLast()) {
                        String campaignId = cursor.getString(cursor.getColumnIndex(BestOfferEntry.COLUMN_NAME_COMPAIGN_ID));
                        PlayIconOfferIds.add(campaignId);
                        cursor.moveToNext();
                    }
                }
                cursor.close();
            } catch (Throwable t) {

            }
        }

        return PlayIconOfferIds;
    }

    /**
     * Campaign ids from AllOfferCampaigIds, one per row.
     */
    public ArrayList<String> getAllCampaignIds() {
        ArrayList<String> OfferIds = new ArrayList<String>();
        if (context == null) {
            return OfferIds;
        }

        synchronized (OfferIds) {
            try {
                SQLiteDatabase db = getDataBaseWithRetries(false);
                Cursor cursor = db.rawQuery("select campaignid from AllOfferCampaigIds", null);
                if (!db.isOpen()) db = getDataBaseWithRetries(false);
                if (cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    while (!cursor.isAfterLast()) {
                        String campaignId = cursor.getString(cursor.getColumnIndex(AllCampaigIdsEntry.COLUMN_NAME_COMPAIGN_ID));
                        OfferIds.add(campaignId);
                        cursor.moveToNext();
                    }
                }
                cursor.close();
            } catch (Throwable t) {

            }
        }

        return OfferIds;
    }

    /**
     * A type of 1 returns every offer and 2 leaves out offer type 4. Any other value leaves
     * the cursor null; the exception is caught and the list comes back empty.
     */
    public ArrayList<Offer> getAllOffers(int type) {
        ArrayList<Offer> offers = new ArrayList<Offer>();
        if (context == null) {
            return offers;
        }

        synchronized (offers) {
            try {
                SQLiteDatabase database = getDataBaseWithRetries(false);
                Cursor cursor = null;
                //跟据类型 获取不同数据
                if (type == 1) {
                    cursor = database.query(OfferEntry.TABLE_NAME, null, null, null, null, null, null);
                } else if (type == 2) {
                    // The "4" is bound as text, but offerType is declared INTEGER here, so the
                    // comparison is numeric. Rows whose offerType is NULL are left out too,
                    // because NULL != 4 is not true in SQL.
                    cursor = database.query(OfferEntry.TABLE_NAME, null, OfferEntry.COLUMN_NAME_TYPE + " != ?", new String[]{"4"}, null, null, null);
                }
                if (!database.isOpen()) database = getDataBaseWithRetries(false);

                if (cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    while (!cursor.isAfterLast()) {
                        String campaignId = cursor.getString(cursor.getColumnIndex(OfferEntry.COLUMN_NAME_COMPAIGN_ID));
                        String resourceUrl = cursor.getString(cursor.getColumnIndex(OfferEntry.COLUMN_NAME_SRCURL));
                        String version = cursor.getString(cursor.getColumnIndex(OfferEntry.COLUMN_NAME_VERSION));
                        String mdfive = cursor.getString(cursor.getColumnIndex(OfferEntry.COLUMN_NAME_MD5));
                        int offerType = cursor.getInt(cursor.getColumnIndex(OfferEntry.COLUMN_NAME_TYPE));
                        String creativeid = cursor.getString(cursor.getColumnIndex(OfferEntry.COLUMN_NAME_CREATIVE_ID));
                        String app_size = cursor.getString(cursor.getColumnIndex(OfferEntry.COLUMN_NAME_APPSIZE));
                        String leadVideoSize = cursor.getString(cursor.getColumnIndex(OfferEntry.COLUMN_NAME_LEADVIDEO_SIZE));
                        // Unlike the other list readers, this one also restores app_size and the
                        // lead video size through the setters.
                        Offer offer = new Offer(campaignId, resourceUrl, version, mdfive, offerType, "", creativeid);
                        offer.setApp_size(app_size);
                        offer.setIge_leadvideo_filesize(leadVideoSize);
                        offers.add(offer);
                        cursor.moveToNext();
                    }
                }
                cursor.close();
            } catch (Throwable t) {

            }
        }
        return offers;
    }

    /**
     * Returns null for every type; callers must handle null rather than an empty list.
     */
    public ArrayList<Offer> getCachedOffers(String type) {
        return null;
    }

    /**
     * count(*) yields exactly one row, read from column 0. The finally block closes the cursor
     * even when reading fails, and any failure returns 0.
     */
    public int getOffersSize() {
        if (context == null) {
            return 0;
        }

        int offers = 0;
        Cursor cursor = null;
        try {
            SQLiteDatabase database = getDataBaseWithRetries(false);
            cursor = database.rawQuery("select count(*) from offers", null);
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                offers = cursor.getInt(0);
            }
        } catch (Throwable t) {

        } finally {
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Throwable t1) {

                }
            }
        }
        return offers;
    }

    /**
     * Upserts by campaign id into AllOfferCampaigIds, as initOffers does for offers. A null
     * database or a null offer throws at the update and the catch stops the loop, leaving the
     * earlier offers written.
     */
    public void insertOrUpdateAllCampaignIds(List<Offer> offers) {

        if (context == null) {
            return;
        }

        if (offers == null || offers.isEmpty()) {
            return;
        }
        try {
            SQLiteDatabase db = getDataBaseWithRetries(true);
            for (Offer offer : offers) {
                ContentValues values = getContentValuesForOffer(offer);
                // The update runs before the null and open checks below, so those checks only
                // govern the insert.
                int count = db.update(AllCampaigIdsEntry.TABLE_NAME,
                        values,
                        AllCampaigIdsEntry.COLUMN_NAME_COMPAIGN_ID + "=?",
                        new String[]{offer.getCampaignid()});

                if (db != null && values != null && db.isOpen()) {
                    if (count <= 0) {
                        db.insert(AllCampaigIdsEntry.TABLE_NAME, null, values);
                    }
                }
            }
        } catch (Throwable t) {

        }
    }

    /**
     * Records a recover-video resource in localReCoverVideo and then trims that table. The record
     * is upserted by creative id and offer type; if its download status is 0, older rows of the
     * same type are evicted until the summed size fits the limit. The status argument is not read.
     * Calls on the same CacheResource object run one at a time.
     */
    public void insertRecoverOrUpdateCacheStatus(CacheResource cacheResource, int status) {
        if (context == null) {
            return;
        }

        if (cacheResource == null) {
            return;
        }
        synchronized (cacheResource) {
            try {
                SQLiteDatabase db = getDataBaseWithRetries(true);
                ContentValues values = getContentValuesForCacheResouce(cacheResource);
                if (db == null || values == null) {
                    return;
                }
                // offerType is a TEXT column here, so the int written earlier is stored as its
                // decimal text and the bound string matches it.
                int count = db.update(LocalReCoverVideoCache.TABLE_NAME,
                        values,
                        LocalReCoverVideoCache.COLUMN_NAME_CREATIVE_ID + "=? and " + LocalReCoverVideoCache.COLUMN_NAME_OFFERTYPE + "=?",
                        new String[]{cacheResource.getCreativeid(), cacheResource.getOfferType() + ""});

                if (count <= 0) {
                    db.insert(LocalReCoverVideoCache.TABLE_NAME, null, values);
                }

                //是否限制最大缓存url； 限制最大运行最大的运行的数据
                double offerMaxSize = 30;
                // Defaults used when the SDK is not initialized or has no config; they are in the
                // same units as the stored size strings.
                double leadVideoMaxSize = 10;

                if (SdkHolder.getInstance().isInitialized()) {
                    if (SdkHolder.getInstance().getConfigManager().getConfig() != null) {
                        if (cacheResource.getOfferType() == 1 || cacheResource.getOfferType() == 2) {

                            String offerCacheMaxSize = SdkHolder.getInstance().getConfigManager().getConfig().getOfferCacheMaxSize();
                            String apkxSize = SdkHolder.getInstance().getConfigManager().getConfig().getApkxSize();
                            double cacheMax = Double.parseDouble(offerCacheMaxSize);
                            double apkxMax = Double.parseDouble(apkxSize);
                            // The limit is the cache maximum plus the apkx size. Example: "50" and
                            // "20" give 70. A value that does not parse throws
                            // NumberFormatException into the catch, which skips eviction; the
                            // upsert above is already done.
                            offerMaxSize = NumberUtils.add(cacheMax, apkxMax);

                        } else if (cacheResource.getOfferType() == 3) {
                            String leadVideoCacheMaxSize = SdkHolder.getInstance().getConfigManager().getConfig().getLeadVideoCacheMaxSize();
                            String apkxSize = SdkHolder.getInstance().getConfigManager().getConfig().getApkxSize();
                            double cacheMax = Double.parseDouble(leadVideoCacheMaxSize);
                            double apkxMax = Double.parseDouble(apkxSize);
                            leadVideoMaxSize = NumberUtils.add(cacheMax, apkxMax);
                        }
                    }

                }

                ArrayList<String> readyTocatIds = new ArrayList<>();
                // Creative ids listed in recoverList are still wanted; their rows are only evicted
                // when no other row of the type remains as a candidate.
                ArrayList<Offer> readyToCatRecoders = getAllReCoverList();

                if (readyToCatRecoders != null && readyToCatRecoders.size() > 0) {
                    for (Offer recoder : readyToCatRecoders) {
                        readyTocatIds.add(recoder.getCreativeid());
                    }
                }

                // Reopens the connection if it was closed meanwhile, since the query below needs
                // an open database.
                if (!db.isOpen()) {
                    db = getDataBaseWithRetries(true);
                }

                // Only rows of the resource's own offer type are read, oldest timestamp_update
                // first, so deletion starts with the least recently written rows and the row just
                // upserted comes last.
                Cursor cursor = db.rawQuery("select _id, "
                        + LocalReCoverVideoCache.COLUMN_NAME_CACHE_PATH + ", "
                        + LocalReCoverVideoCache.COLUMN_NAME_CREATIVE_ID + ", "
                        + LocalReCoverVideoCache.COLUMN_NAME_TIMESTAMP_UPDATE + ", "
                        + LocalReCoverVideoCache.COLUMN_NAME_APPSIZE + ", "
                        + LocalReCoverVideoCache.COLUMN_NAME_OFFERTYPE + ", "
                        + LocalReCoverVideoCache.COLUMN_NAME_HEADVIDEO_APPSIZE + ", "
                        + LocalReCoverVideoCache.COLUMN_NAME_LEADVIDEOPATH + " from "
                        + LocalReCoverVideoCache.TABLE_NAME + " where " + LocalReCoverVideoCache.COLUMN_NAME_OFFERTYPE
                        + " = " + cacheResource.getOfferType() + " ORDER BY " + LocalReCoverVideoCache.COLUMN_NAME_TIMESTAMP_UPDATE + " ASC", null);

                ArrayList<CacheItem> needDeletedPreReadyDowld = new ArrayList<>();
                ArrayList<CacheItem> noNeednDeletedPreRead = new ArrayList<>();
                double allResourceSize = 0;
                double allLeadVideoSize = 0;

                if (cursor != null && cursor.moveToFirst()) {

                    do {
                        CacheItem cacheItem = new CacheItem();
                        int id = cursor.getInt(cursor.getColumnIndex("_id"));
                        String creativeId = cursor.getString(cursor.getColumnIndex(LocalReCoverVideoCache.COLUMN_NAME_CREATIVE_ID));
                        String resourcePath = cursor.getString(cursor.getColumnIndex(LocalReCoverVideoCache.COLUMN_NAME_CACHE_PATH));
                        long timeStamp = cursor.getLong(cursor.getColumnIndex(LocalReCoverVideoCache.COLUMN_NAME_TIMESTAMP_UPDATE));
                        String timeStampString = "" + timeStamp;
                        String appSize = cursor.getString(cursor.getColumnIndex(LocalReCoverVideoCache.COLUMN_NAME_APPSIZE));
                        String leadVideoPath = cursor.getString(cursor.getColumnIndex(LocalReCoverVideoCache.COLUMN_NAME_LEADVIDEOPATH));
                        String leadVideoSize = cursor.getString(cursor.getColumnIndex(LocalReCoverVideoCache.COLUMN_NAME_HEADVIDEO_APPSIZE));
                        // A missing lead video size counts as zero; a null app_size is not
                        // defaulted, and Double.parseDouble throws on null, ending the pass
                        // through the catch.
                        if (leadVideoSize == null || TextUtils.isEmpty(leadVideoSize)) {
                            leadVideoSize = "0";
                        }
                        int offerType = cursor.getInt(cursor.getColumnIndex(LocalReCoverVideoCache.COLUMN_NAME_OFFERTYPE));
                        // Both totals cover every row of the type, the just-written one included,
                        // whether or not it ends up a deletion candidate.
                        allResourceSize = NumberUtils.add(allResourceSize, Double.parseDouble(appSize));
                        allLeadVideoSize = NumberUtils.add(allLeadVideoSize, Double.parseDouble(leadVideoSize));
                        cacheItem.setOfferType(offerType);
                        cacheItem.setTimestampUpdate(timeStampString);
                        cacheItem.setId(id);
                        cacheItem.setCreativeId(creativeId);
                        cacheItem.setCachePath(resourcePath);
                        cacheItem.setAppSize(appSize);
                        cacheItem.setLeadVideoPath(leadVideoPath);
                        cacheItem.setLeadVideoSize(leadVideoSize);

                        // Splits items into rows still named in recoverList and all others.
                        if (readyTocatIds.contains(creativeId)) {
                            needDeletedPreReadyDowld.add(cacheItem);
                        } else {
                            noNeednDeletedPreRead.add(cacheItem);
                        }

                    } while (cursor.moveToNext());
                }
                if (cursor != null) {
                    cursor.close();
                }

                // Eviction only follows a write whose download status is 0. For every type except
                // 3, the app-size total is checked against the offer limit and the type-1 pass is
                // used, which only deletes rows of types 1 and 2.
                if (cacheResource.getOfferType() != 3) {
                    if (cacheResource.getStatusDownload() != 0) {
                        return;
                    }

                    // Rows not in recoverList go first; the wanted rows are considered only when
                    // no other row exists. If deleting the other rows is not enough, the wanted
                    // rows stay until a later call. Example: total 40, limit 30 and one other row
                    // of size 4: that row is deleted and the wanted rows are left untouched in
                    // this call.
                    if (noNeednDeletedPreRead.size() > 0 && NumberUtils.compare(allResourceSize, offerMaxSize) > 0) {
                        deletedCleanResouceBean(db, cacheResource, noNeednDeletedPreRead, allResourceSize, offerMaxSize, 1, LocalReCoverVideoCache.TABLE_NAME);
                    } else {
                        if (needDeletedPreReadyDowld.size() > 0 && NumberUtils.compare(allResourceSize, offerMaxSize) > 0) {
                            deletedCleanResouceBean(db, cacheResource, needDeletedPreReadyDowld, allResourceSize, offerMaxSize, 1, LocalReCoverVideoCache.TABLE_NAME);
                        }
                    }
                } else {
                    // Type 3 uses the lead video total and limit, and deletedCleanResouceBean then
                    // measures each item by its lead video size.
                    if (cacheResource.getStatusDownload() != 0) {
                        return;
                    }

                    if (noNeednDeletedPreRead.size() > 0 && NumberUtils.compare(allLeadVideoSize, leadVideoMaxSize) > 0) {
                        deletedCleanResouceBean(db, cacheResource, noNeednDeletedPreRead, allLeadVideoSize, leadVideoMaxSize, 3, LocalReCoverVideoCache.TABLE_NAME);
                    } else {
                        if (needDeletedPreReadyDowld.size() > 0 && NumberUtils.compare(allLeadVideoSize, leadVideoMaxSize) > 0) {
                            deletedCleanResouceBean(db, cacheResource, needDeletedPreReadyDowld, allLeadVideoSize, leadVideoMaxSize, 3, LocalReCoverVideoCache.TABLE_NAME);
                        }
                    }
                }

            } catch (Throwable t) {

            }

        }
    }

    /**
     * Records a downloaded resource in the resources table and then trims the cache of its kind.
     * The row is upserted by creative id and offer type; if the download status is 0, rows are
     * evicted: type 4 by pid, type 3 by lead video size, all other types by app size. The status
     * argument is not read. Calls on the same CacheResource object run one at a time, but calls on
     * different objects do not exclude each other.
     */
    public void insertOrUpdateCacheStatus(CacheResource cacheResource, int status) {
        if (context == null) {
            return;
        }

        if (cacheResource == null) {
            return;
        }


        synchronized (cacheResource) {
            try {
                SQLiteDatabase db = getDataBaseWithRetries(true);
                ContentValues values = getContentValuesForCacheResouce(cacheResource);
                if (db == null || values == null) {
                    return;
                }

                // Same update-then-insert key as the recover variant: creative id plus offer type
                // as text.
                int count = db.update(ResourceEntry.TABLE_NAME,
                        values,
                        ResourceEntry.COLUMN_NAME_CREATIVE_ID + "=? and " + ResourceEntry.COLUMN_NAME_OFFERTYPE + "=?",
                        new String[]{cacheResource.getCreativeid(), cacheResource.getOfferType() + ""});

                if (count <= 0) {
                    db.insert(ResourceEntry.TABLE_NAME, null, values);
                }

                //是否限制最大缓存url； 限制最大运行最大的运行的数据
                double offerMaxSize = 30;
                // Defaults used when the SDK is not initialized or its config is null.
                double leadVideoMaxSize = 10;

                if (SdkHolder.getInstance().isInitialized()) {
                    if (SdkHolder.getInstance().getConfigManager().getConfig() != null) {
                        if (cacheResource.getOfferType() == 4) {
                            SdkHolder.getInstance().getConfigManager().getConfig().getPlayIconCacheMaxSize();
                        } else if (cacheResource.getOfferType() == 1 || cacheResource.getOfferType() == 2) {

                            String offerCacheMaxSize = SdkHolder.getInstance().getConfigManager().getConfig().getOfferCacheMaxSize();
                            String apkxSize = SdkHolder.getInstance().getConfigManager().getConfig().getApkxSize();
                            double cacheMax = Double.parseDouble(offerCacheMaxSize);
                            double apkxMax = Double.parseDouble(apkxSize);
                            // Example: an offer cache maximum of "50" and an apkx size of "20"
                            // give a limit of 70; an unparsable value ends the call in the catch
                            // after the upsert.
                            offerMaxSize = NumberUtils.add(cacheMax, apkxMax);

                        } else if (cacheResource.getOfferType() == 3) {
                            String leadVideoCacheMaxSize = SdkHolder.getInstance().getConfigManager().getConfig().getLeadVideoCacheMaxSize();
                            String apkxSize = SdkHolder.getInstance().getConfigManager().getConfig().getApkxSize();
                            double cacheMax = Double.parseDouble(leadVideoCacheMaxSize);
                            double apkxMax = Double.parseDouble(apkxSize);
                            // Same sum for the lead video limit, also ending in the catch if
                            // either string does not parse.
                            leadVideoMaxSize = NumberUtils.add(cacheMax, apkxMax);
                        }
                    }

                }

                ArrayList<String> readyTocatIds = new ArrayList<>();
                ArrayList<String> readyTocatIdsPlayIcon = new ArrayList<>();

                ArrayList<Offer> readyToCatOffers;
                // For types other than 4 the wanted set is every creative id in the offers table,
                // read through getAllOffers(1); for type 4 it is the playIcon table.
                if (cacheResource.getOfferType() != 4) {
                    readyToCatOffers = getAllOffers(1);
                } else {
                    readyToCatOffers = getAllPlayIcon();
                }

                if (readyToCatOffers != null && readyToCatOffers.size() > 0) {
                    for (Offer offer : readyToCatOffers) {
                        readyTocatIds.add(offer.getCreativeid());
                    }
                }

                // A second wanted set: the creative id values of the SDK's playIconCache map. Only
                // the type 4 branch below acts on it.
                if (SdkHolder.getInstance().playIconCache != null){
                    if (SdkHolder.getInstance().playIconCache.creativeIds != null) {
                        for (String name : SdkHolder.getInstance().playIconCache.creativeIds.keySet()) {
                            readyTocatIdsPlayIcon.add(SdkHolder.getInstance().playIconCache.creativeIds.get(name));
                        }
                    }
                }


                if (!db.isOpen()) {
                    db = getDataBaseWithRetries(true);
                }
                Cursor cursor = null;
                // Types 4 and 3 read only their own type's rows. Every other type reads all rows
                // that are not type 4, so types 1, 2 and 3 share one total.
                if (cacheResource.getOfferType() == 4){
                    cursor = db.rawQuery("select _id, "
                            + ResourceEntry.COLUMN_NAME_CACHE_PATH + ", "
                            + ResourceEntry.COLUMN_NAME_CREATIVE_ID + ", "
                            + ResourceEntry.COLUMN_NAME_TIMESTAMP_UPDATE + ", "
                            + ResourceEntry.COLUMN_NAME_APPSIZE + ", "
                            + ResourceEntry.COLUMN_NAME_OFFERTYPE + ", "
                            + ResourceEntry.COLUMN_NAME_HEADVIDEO_APPSIZE + ", "
                            + ResourceEntry.COLUMN_NAME_LEADVIDEOPATH + ", "
                            + ResourceEntry.COLUMN_NAME_PID + " from "
                            + ResourceEntry.TABLE_NAME + " where " + ResourceEntry.COLUMN_NAME_OFFERTYPE
                            + " = " + cacheResource.getOfferType() + " ORDER BY " + ResourceEntry.COLUMN_NAME_TIMESTAMP_UPDATE + " ASC", null);
                } else {
                    if (cacheResource.getOfferType() == 3){
                        cursor = db.rawQuery("select _id, "
                                + ResourceEntry.COLUMN_NAME_CACHE_PATH + ", "
                                + ResourceEntry.COLUMN_NAME_CREATIVE_ID + ", "
                                + ResourceEntry.COLUMN_NAME_TIMESTAMP_UPDATE + ", "
                                + ResourceEntry.COLUMN_NAME_APPSIZE + ", "
                                + ResourceEntry.COLUMN_NAME_OFFERTYPE + ", "
                                + ResourceEntry.COLUMN_NAME_HEADVIDEO_APPSIZE + ", "
                                + ResourceEntry.COLUMN_NAME_LEADVIDEOPATH + ", "
                                + ResourceEntry.COLUMN_NAME_PID + " from "
                                + ResourceEntry.TABLE_NAME + " where " + ResourceEntry.COLUMN_NAME_OFFERTYPE
                                + " = " + cacheResource.getOfferType() + " ORDER BY " + ResourceEntry.COLUMN_NAME_TIMESTAMP_UPDATE + " ASC", null);
                    } else {
                        // In this branch the app-size total also counts app_size of type 3 rows,
                        // while the type-1 pass can only delete type 1 and 2 rows to bring it
                        // down.
                        cursor = db.rawQuery("select _id, "
                                + ResourceEntry.COLUMN_NAME_CACHE_PATH + ", "
                                + ResourceEntry.COLUMN_NAME_CREATIVE_ID + ", "
                                + ResourceEntry.COLUMN_NAME_TIMESTAMP_UPDATE + ", "
                                + ResourceEntry.COLUMN_NAME_APPSIZE + ", "
                                + ResourceEntry.COLUMN_NAME_OFFERTYPE + ", "
                                + ResourceEntry.COLUMN_NAME_HEADVIDEO_APPSIZE + ", "
                                + ResourceEntry.COLUMN_NAME_LEADVIDEOPATH + ", "
                                + ResourceEntry.COLUMN_NAME_PID + " from "
                                + ResourceEntry.TABLE_NAME + " where " + ResourceEntry.COLUMN_NAME_OFFERTYPE
                                + " != " + 4 + " ORDER BY " + ResourceEntry.COLUMN_NAME_TIMESTAMP_UPDATE + " ASC", null);

                    }
                }


                // Each row lands in one list of each pair: by membership in the offers or playIcon
                // table, and by membership in the playIconCache map.
                ArrayList<CacheItem> needDeletedPreReadyDowld = new ArrayList<>();
                ArrayList<CacheItem> noNeednDeletedPreRead = new ArrayList<>();
                ArrayList<CacheItem> needDeletedOfferPreready = new ArrayList<>();
                ArrayList<CacheItem> noNeednDeletedOfferPreready = new ArrayList<>();
                double allResourceSize = 0;
                double allLeadVideoSize = 0;

                if (cursor != null && cursor.moveToFirst()) {
                    do {
                        CacheItem cacheItem = new CacheItem();
                        int id = cursor.getInt(cursor.getColumnIndex("_id"));
                        String creativeId = cursor.getString(cursor.getColumnIndex(ResourceEntry.COLUMN_NAME_CREATIVE_ID));
                        String resourcePath = cursor.getString(cursor.getColumnIndex(ResourceEntry.COLUMN_NAME_CACHE_PATH));
                        long timeStamp = cursor.getLong(cursor.getColumnIndex(ResourceEntry.COLUMN_NAME_TIMESTAMP_UPDATE));
                        String timeStampString = "" + timeStamp;
                        String appSize = cursor.getString(cursor.getColumnIndex(ResourceEntry.COLUMN_NAME_APPSIZE));
                        String leadVideoPath = cursor.getString(cursor.getColumnIndex(ResourceEntry.COLUMN_NAME_LEADVIDEOPATH));
                        String leadVideoSize = cursor.getString(cursor.getColumnIndex(ResourceEntry.COLUMN_NAME_HEADVIDEO_APPSIZE));
                        String pid = cursor.getString(cursor.getColumnIndex(ResourceEntry.COLUMN_NAME_PID));
                        if (leadVideoSize == null || TextUtils.isEmpty(leadVideoSize)) {
                            leadVideoSize = "0";
                        }
                        int offerType = cursor.getInt(cursor.getColumnIndex(ResourceEntry.COLUMN_NAME_OFFERTYPE));
                        allResourceSize = NumberUtils.add(allResourceSize, Double.parseDouble(appSize));
                        allLeadVideoSize = NumberUtils.add(allLeadVideoSize, Double.parseDouble(leadVideoSize));
                        cacheItem.setOfferType(offerType);
                        cacheItem.setTimestampUpdate(timeStampString);
                        cacheItem.setId(id);
                        cacheItem.setPid(pid);
                        cacheItem.setCreativeId(creativeId);
                        cacheItem.setCachePath(resourcePath);
                        cacheItem.setAppSize(appSize);
                        cacheItem.setLeadVideoPath(leadVideoPath);
                        cacheItem.setLeadVideoSize(leadVideoSize);

                        if (readyTocatIds.contains(creativeId)) {
                            needDeletedPreReadyDowld.add(cacheItem);
                        } else {
                            noNeednDeletedPreRead.add(cacheItem);
                        }

                        if (readyTocatIdsPlayIcon.contains(creativeId)) {
                            needDeletedOfferPreready.add(cacheItem);
                        } else {
                            noNeednDeletedOfferPreready.add(cacheItem);
                        }

                    } while (cursor.moveToNext());
                }
                if (cursor != null) {
                    cursor.close();
                }

                // Type 4 is not size-limited. Once at least one row's creative id is in the
                // playIconCache map, every other row with the same pid as the new resource, or
                // with no pid, is deleted with its folder. Example: map holds c1; rows c1 (pid
                // p1), c2 (p1), c3 (p2), c4 (none); a new p1 resource deletes c2 and c4. The row
                // just written is deleted too when its creative id is not in the map.
                if (cacheResource.getOfferType() == 4){
                    if (cacheResource.getStatusDownload() != 0) {
                        return;
                    }

                    if (needDeletedOfferPreready.size() <= 0){
                        return;
                    }

                    // drop cached play icons with the same or no placement id
                    for (CacheItem offerCache : noNeednDeletedOfferPreready){
                        String pid = offerCache.getPid();

                        if (!TextUtils.isEmpty(pid)) {
                            if (TextUtils.equals(pid, cacheResource.getPid())){
                                deletedFile(db, offerCache, ResourceEntry.TABLE_NAME);
                            }
                        } else {
                            if (TextUtils.isEmpty(pid)){
                                deletedFile(db, offerCache, ResourceEntry.TABLE_NAME);
                            }
                        }
                    }
                } else if (cacheResource.getOfferType() == 3) {
                    // Type 3 compares lead video sizes with the lead video limit, with rows not in
                    // the offers table considered first, as in the recover variant.
                    if (cacheResource.getStatusDownload() != 0) {
                        return;
                    }

                    if (noNeednDeletedPreRead.size() > 0 && NumberUtils.compare(allLeadVideoSize, leadVideoMaxSize) > 0) {
                        deletedCleanResouceBean(db, cacheResource, noNeednDeletedPreRead, allLeadVideoSize, leadVideoMaxSize, 3, ResourceEntry.TABLE_NAME);
                    } else {
                        if (needDeletedPreReadyDowld.size() > 0 && NumberUtils.compare(allLeadVideoSize, leadVideoMaxSize) > 0) {
                            deletedCleanResouceBean(db, cacheResource, needDeletedPreReadyDowld, allLeadVideoSize, leadVideoMaxSize, 3, ResourceEntry.TABLE_NAME);
                        }
                    }
                } else {
                    // Remaining types compare app sizes with the offer limit; rows not in the
                    // offers table are considered first, and the others only when that list is
                    // empty.
                    if (cacheResource.getStatusDownload() != 0) {
                        return;
                    }

                    if (noNeednDeletedPreRead.size() > 0 && NumberUtils.compare(allResourceSize, offerMaxSize) > 0) {
                        deletedCleanResouceBean(db, cacheResource, noNeednDeletedPreRead, allResourceSize, offerMaxSize, 1, ResourceEntry.TABLE_NAME);
                    } else {
                        if (needDeletedPreReadyDowld.size() > 0 && NumberUtils.compare(allResourceSize, offerMaxSize) > 0) {
                            deletedCleanResouceBean(db, cacheResource, needDeletedPreReadyDowld, allResourceSize, offerMaxSize, 1, ResourceEntry.TABLE_NAME);
                        }
                    }
                }

            } catch (Throwable t) {

            }

        }
    }

    /**
     * Walks the items in list order, which is oldest update first. A candidate is deleted while the
     * total minus the amount already freed is still above the limit, and its size is then added to
     * the amount freed. A type of 1 accepts offer types 1 and 2; any other type must match exactly.
     * Items of other types are neither counted nor deleted.
     */
    private void deletedCleanResouceBean(SQLiteDatabase db, CacheResource cacheResource, ArrayList<CacheItem> cacheItems, double allSize, double readySize, int type, String table) {
        // Returns quietly without a context. The database must be open, and both callers pass
        // items built from a query ordered oldest first.
        if (context == null) {
            return;
        }

        // Running total of the sizes of candidates already visited, whether they were deleted or
        // not.
        double freedSize = 0;
        for (CacheItem bean : cacheItems) {

            if (type == 1) {
                if (bean.getOfferType() != 1 && bean.getOfferType() != 2) {
                    continue;
                }
            } else {
                if (bean.getOfferType() != type) {
                    continue;
                }
            }

            // delete while the size left before freeing this item still exceeds the limit
            double sizeLeft = NumberUtils.subtract(allSize, freedSize);
            // Example with allSize 40, limit 30 and candidate sizes 5, 8, 6: 40 deletes the first,
            // 40 - 5 = 35 deletes the second, and 40 - 13 = 27 keeps the third.
            double comparison = NumberUtils.compare(sizeLeft, readySize);
            // Items are measured by lead video size for type 3 and by app size otherwise, matching
            // the total the caller passed. An unparsable size throws to the caller's catch and
            // stops the remaining deletions.
            if (bean.getOfferType() == 3) {
                freedSize = freedSize + Double.parseDouble(bean.getLeadVideoSize());
            } else {
                freedSize = freedSize + Double.parseDouble(bean.getAppSize());
            }
            // With non-negative sizes freedSize only grows, so once one candidate is kept, every
            // later candidate is kept too.
            if (comparison > 0) {
                deletedFile(db, bean, table);
            }
        }
    }


    /**
     * Type 1 inserts a new LocalIcon row without checking for an existing one, so saving the same
     * file twice leaves two rows; type 2 updates the rows with the same cover path; any other type
     * writes nothing.
     */
    public void insertOrUpdateCacheStatus(CoverBean coverBean, int type) {

        if (coverBean == null) {
            return;
        }

        if (context == null) {
            return;
        }

        try {

            SQLiteDatabase db = getDataBaseWithRetries(true);
            ContentValues values = getContentValuesForCacheCover(coverBean, type);
            if (db == null || values == null) {
                return;
            }
            if (type == 1) {
                db.insert(LocalIconCache.TABLE_NAME, null, values);
            } else if (type == 2) {

                db.update(LocalIconCache.TABLE_NAME,
                        values,
                        LocalIconCache.COLUMN_NAME_COVERPATH + "=?",
                        new String[]{coverBean.getCoverPath()});

            }


        } catch (Throwable t) {

        }


    }

    /**
     * Same insert or update rule as the cover method, but for LeadContent keyed by lead content
     * path.
     */
    public void insertOrUpdateCacheStatus(LeadContentBean leadContentBean, int type) {

        if (leadContentBean == null) {
            return;
        }

        if (context == null) {
            return;
        }

        try {

            SQLiteDatabase db = getDataBaseWithRetries(true);
            ContentValues values = getContentValuesForCacheLeadContent(leadContentBean, type);
            if (db == null || values == null) {
                return;
            }
            if (type == 1) {
                db.insert(LeadContentCache.TABLE_NAME, null, values);
            } else if (type == 2) {

                db.update(LeadContentCache.TABLE_NAME,
                        values,
                        LeadContentCache.COLUMN_NAME_LEADCONTENTPATH + "=?",
                        new String[]{leadContentBean.getLeadContentPath()});

            }


        } catch (Throwable t) {

        }


    }

    /**
     * Same insert or update rule for LocalEndcard, keyed by cover path.
     */
    public void inserOrUpdateEndcardCache(EndcardBean endcardBean, int type) {

        if (endcardBean == null) {
            return;
        }

        if (context == null) {
            return;
        }

        try {

            SQLiteDatabase db = getDataBaseWithRetries(true);
            ContentValues values = getContentValuesForCacheEndcard(endcardBean, type);
            if (db == null || values == null) {
                return;
            }
            if (type == 1) {
                db.insert(LocalEndcardCache.TABLE_NAME, null, values);
            } else if (type == 2) {

                db.update(LocalEndcardCache.TABLE_NAME,
                        values,
                        LocalEndcardCache.COLUMN_NAME_COVERPATH + "=?",
                        new String[]{endcardBean.getCoverPath()});

            }


        } catch (Throwable t) {

        }


    }


    /**
     * Returns null in every case.
     */
    public ArrayList<CacheResource> getCacheResouces() {
        return null;
    }

    /**
     * Looks up a resources row by creative id and version, in any offer type, and returns only its
     * version and cache path. No match or a failure gives null, while a missing context gives an
     * empty CacheResource instead. The lock is taken on the offer before the try, so a null offer
     * throws NullPointerException to the caller.
     */
    public CacheResource getCacheResouceByOffer(Offer offer) {

        if (context == null) {
            return new CacheResource();
        }

        synchronized (offer) {
            Cursor cursor = null;
            CacheResource cacheResource = null;
            try {

                SQLiteDatabase database = getDataBaseWithRetries(false);
                cursor = database.query(ResourceEntry.TABLE_NAME, null, ResourceEntry.COLUMN_NAME_CREATIVE_ID + " = ? and " + ResourceEntry.COLUMN_NAME_VERSION + " = ?",
                        new String[]{
                                offer.getCreativeid(), offer.getVersion(),
                        }, null, null, null);

                if (!database.isOpen()) database = getDataBaseWithRetries(true);
                // If several rows match, for example the same creative in two offer types, only
                // the first one returned is used.
                if (cursor.getCount() > 0) {
                    cursor.moveToFirst();

                    String version = cursor.getString(cursor.getColumnIndex(ResourceEntry.COLUMN_NAME_VERSION));
                    String path = cursor.getString(cursor.getColumnIndex(ResourceEntry.COLUMN_NAME_CACHE_PATH));
                    cacheResource = new CacheResource();
                    cacheResource.setVersion(version);
                    cacheResource.setCachePath(path);
                }
                cursor.close();


            } catch (Throwable e) {

            }

            return cacheResource;
        }
    }

    /**
     * Returns every LocalIcon row as a CoverBean and, in the same pass, deletes rows whose update
     * time is older than the configured cache out-time. Expired entries stay in the returned list
     * even though their rows and folders are gone. A config value or stored time that does not
     * parse ends the pass in the catch.
     */
    public ArrayList<CoverBean> getCacheCoverBeans() {
        ArrayList<CoverBean> coverBeans = new ArrayList();
        if (context == null) {
            return coverBeans;
        }

        synchronized (coverBeans) {
            Cursor cursor = null;

            try {

                SQLiteDatabase database = getDataBaseWithRetries(false);
                // The out-time is compared with an age in whole seconds below, so the configured
                // value is read as seconds.
                String strOutTime = SdkHolder.getInstance().getConfigManager().getConfig().getCacheOutTime();
                long outTime = Long.parseLong(strOutTime);
                cursor = database.query(LocalIconCache.TABLE_NAME, null, null,
                        null, null, null, null);
                if (cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    while (!cursor.isAfterLast()) {
                        String coverPath = cursor.getString(cursor.getColumnIndex(LocalIconCache.COLUMN_NAME_COVERPATH));
                        String createTime = cursor.getString(cursor.getColumnIndex(LocalIconCache.COLUMN_NAME_CREATETIME));
                        String updateTime = cursor.getString(cursor.getColumnIndex(LocalIconCache.COLUMN_NAME_UPDATATIME));

                        CoverBean cacheItem = new CoverBean();
                        cacheItem.setCoverPath(coverPath);
                        cacheItem.setCreateTime(createTime);
                        cacheItem.setUpdateTime(updateTime);
                        coverBeans.add(cacheItem);

                        long now = System.currentTimeMillis();
                        // Integer division drops the remainder, so 1,999 ms counts as 1 second.
                        // With an out-time of 86400, an entry updated 25 hours ago, 90000 seconds,
                        // is deleted.
                        long age = now - Long.parseLong(updateTime);
                        long ageSeconds = age / 1000;
                        if (ageSeconds > outTime) {
                            deletedCoverFile(database, cacheItem);
                        }

                        cursor.moveToNext();
                    }
                }
                cursor.close();

            } catch (Throwable e) {

            }

            return coverBeans;
        }

    }

    /**
     * Same read-and-expire pass over LeadContent; expired entries are still included in the
     * returned list.
     */
    public ArrayList<LeadContentBean> getCacheLeadContentBeans() {
        ArrayList<LeadContentBean> leadContentBeans = new ArrayList();

        if (context == null) {
            return leadContentBeans;
        }

        synchronized (leadContentBeans) {
            Cursor cursor = null;

            try {

                SQLiteDatabase database = getDataBaseWithRetries(false);
                String strOutTime = SdkHolder.getInstance().getConfigManager().getConfig().getCacheOutTime();
                long outTime = Long.parseLong(strOutTime);
                cursor = database.query(LeadContentCache.TABLE_NAME, null, null,
                        null, null, null, null);
                if (cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    while (!cursor.isAfterLast()) {
                        String leadContentPath = cursor.getString(cursor.getColumnIndex(LeadContentCache.COLUMN_NAME_LEADCONTENTPATH));
                        String createTime = cursor.getString(cursor.getColumnIndex(LeadContentCache.COLUMN_NAME_CREATETIME));
                        String updateTime = cursor.getString(cursor.getColumnIndex(LeadContentCache.COLUMN_NAME_UPDATATIME));

                        LeadContentBean contentBean = new LeadContentBean();
                        contentBean.setLeadContentPath(leadContentPath);
                        contentBean.setCreateTime(createTime);
                        contentBean.setUpdateTime(updateTime);
                        leadContentBeans.add(contentBean);


                        long now = System.currentTimeMillis();
                        long age = now - Long.parseLong(updateTime);
                        long ageSeconds = age / 1000;
                        if (ageSeconds > outTime) {
                            deletedLeadContentFile(database, contentBean);
                        }

                        cursor.moveToNext();
                    }
                }
                cursor.close();

            } catch (Throwable e) {

            }

            return leadContentBeans;
        }

    }

    /**
     * Deletes the row by path and, only if a row went away, removes the whole folder containing
     * the file. A null path is bound as the text "null". A path without a parent directory makes
     * getParentFile return null and throws to the caller's catch.
     */
    private void deletedLeadContentFile(SQLiteDatabase db, LeadContentBean bean) {

        if (context == null) {
            return;
        }

        String deletedPath = bean.getLeadContentPath();
        if (db.delete(LeadContentCache.TABLE_NAME, LeadContentCache.COLUMN_NAME_LEADCONTENTPATH + "=?", new String[]{deletedPath + ""}) > 0) {
            if (!TextUtils.isEmpty(deletedPath)) {
                File deletedFile = new File(deletedPath);
                String folder = deletedFile.getParentFile().getAbsolutePath();
                FileUtils.deleteFiles(folder);
                FileUtils.deleteDir(folder);
            }
        }


    }

    /**
     * Same read-and-expire pass over LocalEndcard; expired entries are still returned.
     */
    public List<EndcardBean> getCachedEndcardBeans() {
        ArrayList<EndcardBean> endcardBeans = new ArrayList();

        if (context == null) {
            return endcardBeans;
        }

        synchronized (endcardBeans) {
            Cursor cursor = null;

            try {

                SQLiteDatabase database = getDataBaseWithRetries(false);
                String strOutTime = SdkHolder.getInstance().getConfigManager().getConfig().getCacheOutTime();
                long outTime = Long.parseLong(strOutTime);
                cursor = database.query(LocalEndcardCache.TABLE_NAME, null, null,
                        null, null, null, null);
                if (cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    while (!cursor.isAfterLast()) {
                        String coverPath = cursor.getString(cursor.getColumnIndex(LocalEndcardCache.COLUMN_NAME_COVERPATH));
                        String createTime = cursor.getString(cursor.getColumnIndex(LocalEndcardCache.COLUMN_NAME_CREATETIME));
                        String updateTime = cursor.getString(cursor.getColumnIndex(LocalEndcardCache.COLUMN_NAME_UPDATATIME));

                        EndcardBean cacheItem = new EndcardBean();
                        cacheItem.setCoverPath(coverPath);
                        cacheItem.setCreateTime(createTime);
                        cacheItem.setUpdateTime(updateTime);
                        endcardBeans.add(cacheItem);

                        long now = System.currentTimeMillis();
                        long age = now - Long.parseLong(updateTime);
                        long ageSeconds = age / 1000;
                        if (ageSeconds > outTime) {
                            deletedEndcardFile(database, cacheItem);
                        }

                        cursor.moveToNext();
                    }
                }
                cursor.close();

            } catch (Throwable e) {

            }

            return endcardBeans;
        }

    }

    /**
     * Same deletion rule as deletedLeadContentFile, applied to LocalIcon by cover path; every file
     * in that folder goes, not only the cover.
     */
    private void deletedCoverFile(SQLiteDatabase db, CoverBean bean) {

        if (context == null) {
            return;
        }

        String deletedPath = bean.getCoverPath();
        if (db.delete(LocalIconCache.TABLE_NAME, LocalIconCache.COLUMN_NAME_COVERPATH + "=?", new String[]{deletedPath + ""}) > 0) {
            if (!TextUtils.isEmpty(deletedPath)) {
                File deletedFile = new File(deletedPath);
                String folder = deletedFile.getParentFile().getAbsolutePath();
                FileUtils.deleteFiles(folder);
                FileUtils.deleteDir(folder);
            }
        }

    }

    /**
     * Same deletion rule applied to LocalEndcard by cover path.
     */
    private void deletedEndcardFile(SQLiteDatabase db, EndcardBean bean) {

        if (context == null) {
            return;
        }

        String deletedPath = bean.getCoverPath();
        if (db.delete(LocalEndcardCache.TABLE_NAME, LocalEndcardCache.COLUMN_NAME_COVERPATH + "=?", new String[]{deletedPath + ""}) > 0) {
            if (!TextUtils.isEmpty(deletedPath)) {
                File deletedFile = new File(deletedPath);
                String folder = deletedFile.getParentFile().getAbsolutePath();
                FileUtils.deleteFiles(folder);
                FileUtils.deleteDir(folder);
            }
        }


    }

    /**
     * Returns 0 and removes nothing.
     */
    public int removeUnusedCache() {
        return 0;
    }


    /**
     * Deletes the row of the given table by _id. Only if a row was removed does it also delete the
     * whole parent folder, taken from the lead video path for type 3 and from the cache path otherwise.
     * Anything else stored in that folder goes with it.
     */
    private void deletedFile(SQLiteDatabase db, CacheItem bean, String table) {

        if (context == null) {
            return;
        }

        String deletedPath = "";
        // _ID resolves to "_id" in every table, since all entry classes take it from BaseColumns,
        // so this delete works for both resources and localReCoverVideo.
        int deletedRows = db.delete(table, ResourceEntry._ID + "=?", new String[]{bean.getId() + ""});
        if (bean.getOfferType() == 3) {
            deletedPath = bean.getLeadVideoPath();
        } else {
            deletedPath = bean.getCachePath();
        }
        // Files are only removed when a row was deleted, so a second call for the same item leaves
        // the disk alone.
        if (deletedRows > 0) {
            if (!TextUtils.isEmpty(deletedPath)) {
                File deletedFile = new File(deletedPath);
                String folder = deletedFile.getParentFile().getAbsolutePath();
                FileUtils.deleteFiles(folder);
                FileUtils.deleteDir(folder);
            }
        }
    }

}
