/*
 * Reads points of interest, event schedules, type trees and map bounds from a bundled SQLite file,
 * and writes back which types are selected. ensureDatabase must run first: it copies tr.db from
 * assets to the path the constructor stores in AppConfig.databasePath, and it keeps an existing
 * copy unless overwriting is enabled and the version rose. Query methods open the helper's
 * database and pick Turkish or English columns from BaseActivity.getLanguageCode(). They map rows
 * into Poi, PoiPin, Schedule, PoiType, PoiOption or ViewState objects, and most close the
 * connection before returning. Pin queries share extractPinsFromCursor, which decrypts the stored
 * coordinates, and full-text search over poi_fts backs both suggestions and pin search.
 */
package net.jalnevan.core.helper;

import android.app.SearchManager;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteCantOpenDatabaseException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteQueryBuilder;
import android.text.TextUtils;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import net.jalnevan.core.AppConfig;
import net.jalnevan.core.BaseActivity;
import net.jalnevan.core.poi.Poi;
import net.jalnevan.core.poi.PoiContact;
import net.jalnevan.core.poi.PoiOption;
import net.jalnevan.core.poi.PoiPin;
import net.jalnevan.core.poi.PoiType;
import net.jalnevan.core.poi.Schedule;
import net.jalnevan.core.poi.ViewState;
import net.jalnevan.core.util.DateHelper;
import net.jalnevan.core.util.DesCipher;
import net.jalnevan.core.util.SystemUtil;

public class PoiDatabaseHelper extends SQLiteOpenHelper {

    /**
     * Part of the key assembled in extractPinsFromCursor, so reassigning this public static field
     * changes how every stored coordinate decrypts.
     */
    public static String keyPart = "41";
    /**
     * Separate read-only connection from openDatabase, kept so that close() can release it along
     * with the helper's own connection.
     */
    private SQLiteDatabase openedDatabase;
    private final Context appContext;

    public PoiDatabaseHelper(Context ctx) {
        // The schema version passed here is AppConfig.databaseVersion, which ensureDatabase compares
        // against the previous version.
        super(ctx, "tr.db", null, AppConfig.databaseVersion);
        this.appContext = ctx;
        // Publishes the file path globally; databaseExists, copyDatabaseFromAssets and
        // openDatabase all read AppConfig.databasePath, so a helper must be constructed before
        // they run.
        AppConfig.databasePath = this.appContext.getDatabasePath("tr.db").toString();
    }

    /**
     * Turns a boolean into the 1/0 integer that saveSelection writes to is_selected and that
     * isTrue reads back.
     */
    private int booleanFlag(boolean flag) {
        return flag ? 1 : 0;
    }

    /**
     * Expects the columns poi_id, name_tr or name_en, _id (the type id, since poi_type._id is
     * selected without an alias), parent_id, lat and lon. It builds one PoiPin per row and closes
     * the cursor itself. A null cursor gives an empty list.
     */
    private List extractPinsFromCursor(Cursor c) {
        List gotPins = new ArrayList();
        if (c != null) {
            c.moveToFirst();

            DesCipher cipher = new DesCipher();

            while (!c.isAfterLast()) {
                PoiPin poi = new PoiPin();

                poi.setPoiId(Integer.parseInt(c.getString(c.getColumnIndex("poi_id"))));
                poi.setPoiName("tr".equals(BaseActivity.getLanguageCode()) ? c.getString(c.getColumnIndex("name_tr"))
                        : c.getString(c.getColumnIndex("name_en")));
                poi.setTypeId(Integer.parseInt(c.getString(c.getColumnIndex("_id"))));
                poi.setParentTypeId(Integer.parseInt(c.getString(c.getColumnIndex("parent_id"))));
                // coordinates are stored encrypted
                String clKey = PoiType.tagPrefix + SystemUtil.shiftCharsBackward("Ub") + keyPart
                        + SystemUtil.shiftCharsForward("dB");
                poi.setLat(Float.parseFloat(cipher.decrypt(clKey, c.getString(c.getColumnIndex("lat")))));
                poi.setLon(Float.parseFloat(cipher.decrypt(clKey, c.getString(c.getColumnIndex("lon")))));
                gotPins.add(poi);
                c.moveToNext();
            }
            c.close();
        }
        return gotPins;
    }

    /**
     * Null, empty or whitespace-only text reads as false, and otherwise the trimmed text must
     * parse as an integer equal to 1. For example, " 1 " gives true, while "2" and "" give false;
     * non-numeric text throws NumberFormatException.
     */
    private boolean isTrue(Cursor c, String columnName) {
        String flag = c.getString(c.getColumnIndex(columnName));
        return (TextUtils.isEmpty(flag) || TextUtils.isEmpty(flag.trim()) ? 0
                : Integer.parseInt(flag.trim())) == 1;
    }

    //BASIC OPERATIONS
    private boolean databaseExists() {
        SQLiteDatabase check = null;
        try {
            check = SQLiteDatabase.openDatabase(AppConfig.databasePath, null,
                    SQLiteDatabase.OPEN_READONLY);
        } catch (SQLiteCantOpenDatabaseException e) {

        } catch (SQLiteException e) {

        }
        if (check != null) {
            check.close();
        }
        return check != null;
    }

    /**
     * Streams the tr.db asset over the file at AppConfig.databasePath in 1024-byte chunks.
     * FileOutputStream truncates an existing file, so a previous copy is replaced entirely. The
     * loop ends when read returns 0 or -1.
     */
    private void copyDatabaseFromAssets() throws IOException {
        InputStream dbIn = this.appContext.getAssets().open("tr.db");
        String destPath = AppConfig.databasePath;
        OutputStream destOut = new FileOutputStream(destPath);
        byte[] buf = new byte[1024];
        int readBytes;
        while ((readBytes = dbIn.read(buf)) > 0) {
            destOut.write(buf, 0, readBytes);
        }
        destOut.flush();
        destOut.close();

        dbIn.close();
    }
    //BASIC OPERATIONS END

    public Cursor searchSuggestions(String query) {
        SQLiteDatabase db = this.getReadableDatabase();
        query = SystemUtil.normalizeLowerCase(query);
        String anyMatch = " MATCH ";
        StringBuilder sql = new StringBuilder();
        sql.append("SELECT ");
        sql.append("_id").append(" AS ");
        sql.append(SearchManager.SUGGEST_COLUMN_INTENT_DATA_ID).append(", ");
        sql.append("_id").append(", ");

        if ("tr".equals(BaseActivity.getLanguageCode())) {
            sql.append("name_tr");
        } else {
            sql.append("name_en");
        }
        sql.append(" AS ");
        sql.append(SearchManager.SUGGEST_COLUMN_TEXT_1).append(" FROM ");
        sql.append("poi_fts").append(" WHERE ");
        // The only bound value is the MATCH expression. It limits the search to one lowercase name
        // column and adds a trailing * for prefix matching; for example, a query "kal" in Turkish
        // becomes "name_tr_lc: kal*".
        sql.append("poi_fts").append(anyMatch).append("?");
        String matchColumn;
        if ("tr".equals(BaseActivity.getLanguageCode())) {
            matchColumn = "name_tr_lc";
        } else {
            matchColumn = "name_en_lc";
        }
        sql.append(" ORDER BY ");
        if ("tr".equals(BaseActivity.getLanguageCode())) {
            sql.append("name_tr");
        } else {
            sql.append("name_en");
        }
        Cursor cr = db.rawQuery(sql.toString(), new String[]{matchColumn + ": " + query + "*"});
        if ((cr != null)) {
            cr.moveToFirst();
        }
        return cr;
    }

    /**
     * Makes sure the database file exists at AppConfig.databasePath, copying it from assets when
     * needed.
     */
    public void ensureDatabase(int previousVersion) throws IOException {
        // For example, previousVersion 3 with AppConfig.databaseVersion 4 sets versionUpgrade to
        // true, while equal versions leave it false.
        boolean versionUpgrade = previousVersion < AppConfig.databaseVersion;

        if (databaseExists()) {
            // An existing database is replaced only when overwriting is enabled and the version
            // rose; otherwise it is kept as is.
            if (AppConfig.overwriteDatabase && versionUpgrade) {
                try {
                    copyDatabaseFromAssets();
                } catch (IOException iex) {
                    throw new Error("Error copying database");
                }
            }
        } else {
            // Opening through the helper creates an empty database file at the helper's path, so
            // the copy that follows has a place to write.
            getReadableDatabase();
            // The empty file's connection is closed before the copy replaces the file under it.
            close();
            try {
                //ensure a default database copy is performed
                copyDatabaseFromAssets();
            } catch (IOException iex) {
                throw new Error("Error copying database");
            }
        }
    }

    /**
     * Collects events that overlap a window starting now. It reads the start time in seconds from
     * DateHelper.now() and gets the end from DateHelper.addDays(start, 10). It selects rows whose
     * start is no later than the end and whose end is no earlier than now. It also selects rows
     * with no end whose start falls inside the window. Rows with a null or empty start are never
     * returned.
     */
    public List getEvents() {
        List events = new ArrayList();

        SQLiteDatabase db = this.getReadableDatabase();
        long start = DateHelper.now().getTime() / 1000;
        long end = DateHelper.addDays(start, (byte) 10);
        DateHelper.refresh();
        StringBuilder sql = new StringBuilder();
        sql.append("SELECT ");
        sql.append("_id").append(", ");
        if ("tr".equals(BaseActivity.getLanguageCode())) {
            sql.append("name_tr");
        } else {
            sql.append("name_en");
        }
        sql.append(", ");
        if ("tr".equals(BaseActivity.getLanguageCode())) {
            sql.append("desc_tr");
        } else {
            sql.append("desc_en");
        }
        sql.append(", ");
        sql.append("datetime_start").append(", ").append("datetime_end").append(" FROM ");
        sql.append("event").append(" WHERE ");
        sql.append("datetime_start").append(" is not null and ").append("datetime_start").append(" != '' and ((");
        // Window bounds are appended as numeric literals rather than bound parameters, so
        // datetime_start and datetime_end are compared as numbers of the same unit as start.
        sql.append("datetime_start").append(" <= ").append(end);
        sql.append(" AND ").append("datetime_end").append(" >= ").append(start).append(") OR (");
        sql.append("datetime_end").append(" is null").append(" and ").append("datetime_start");
        sql.append(" >= ").append(start).append(" and ").append("datetime_start").append(" <= ").append(end).append(" )) ");
        sql.append(" ORDER BY ").append("datetime_start").append(", ").append("datetime_end").append(" ASC");


        Cursor c = db.rawQuery(sql.toString(), null);
        if (c != null) {
            c.moveToFirst();

            while (!c.isAfterLast()) {
                Schedule event = new Schedule();
                event.setId(c.getInt(c.getColumnIndex("_id")));
                if ("tr".equals(BaseActivity.getLanguageCode())) {
                    event.setName(c.getString(c.getColumnIndex("name_tr")));
                    event.setDescription(c.getString(c.getColumnIndex("desc_tr")));
                } else {
                    event.setName(c.getString(c.getColumnIndex("name_en")));
                    event.setDescription(c.getString(c.getColumnIndex("desc_en")));
                }
                event.setStartDate(DateHelper.toDate(c.getLong(c.getColumnIndex("datetime_start"))));
                // A null end reads as 0 through getLong, which toDate turns back into null, so
                // open-ended events keep no end date.
                event.setEndDate(DateHelper.toDate(c.getLong(c.getColumnIndex("datetime_end"))));

                events.add(event);
                c.moveToNext();
            }
            c.close();
        }
        db.close();

        return events;
    }

    /**
     * poiId must match a poi row, since fields are read straight after moveToFirst. The LEFT OUTER
     * JOINs still return that row when it has no contact or type, leaving those fields null. The
     * poi and type names are aliased apart because both tables have name_tr and name_en. Both poi
     * names are filled, but description, history and opening times are filled only for the current
     * language.
     */
    public Poi getPoiDetail(int poiId) {
        SQLiteDatabase db = this.getReadableDatabase();
        SQLiteQueryBuilder sqlb = new SQLiteQueryBuilder();

        String sql = "Select poi._id,poi.name_tr poi_name_tr,poi.name_en poi_name_en,poi.founded,poi.desc_tr,poi.desc_en,poi.history_tr,poi.history_en,poi.optime_tr,poi.optime_en,poi_contact.address,poi_contact.tel_work,poi_contact.tel_mobile,poi_contact.uri,poi_contact.twitter,poi_contact.facebook,poi_contact.foursquare,poi_contact.booking,poi_contact.email,poi_type.is_not_shareable,poi_type.name_tr poi_type_name_tr,poi_type.name_en poi_type_name_en FROM poi LEFT OUTER JOIN poi_contact ON poi._id = poi_contact.poi_id LEFT OUTER JOIN poi_type ON poi.type_id = poi_type._id WHERE poi._id=?";

        Cursor c = db
                .rawQuery(sql, new String[]{Integer.toString(poiId)});

        Poi poi = new Poi();
        if (c != null) {
            c.moveToFirst();

            poi.setId(poiId);
            poi.setNameTr(c.getString(c.getColumnIndex("poi_name_tr")));
            poi.setNameEn(c.getString(c.getColumnIndex("poi_name_en")));
            poi.setFounded(c.getString(c.getColumnIndex("founded")));
            if ("tr".equals(BaseActivity.getLanguageCode())) {
                poi.setDescTr(c.getString(c.getColumnIndex("desc_tr")));
                poi.setHistoryTr(c.getString(c.getColumnIndex("history_tr")));
                poi.setOpTimeTr(c.getString(c.getColumnIndex("optime_tr")));
            } else {
                poi.setDescEn(c.getString(c.getColumnIndex("desc_en")));
                poi.setHistoryEn(c.getString(c.getColumnIndex("history_en")));
                poi.setOpTimeEn(c.getString(c.getColumnIndex("optime_en")));
            }

            PoiContact pc = new PoiContact();
            pc.setAddress(c.getString(c.getColumnIndex("address")));
            pc.setTelWork(c.getString(c.getColumnIndex("tel_work")));
            pc.setTelMobile(c.getString(c.getColumnIndex("tel_mobile")));
            pc.setUri(c.getString(c.getColumnIndex("uri")));
            pc.setTwitter(c.getString(c.getColumnIndex("twitter")));
            pc.setFacebook(c.getString(c.getColumnIndex("facebook")));
            pc.setFoursquare(c.getString(c.getColumnIndex("foursquare")));
            pc.setBooking(c.getString(c.getColumnIndex("booking")));
            pc.setEmail(c.getString(c.getColumnIndex("email")));
            poi.setContact(pc);

            PoiType pt = new PoiType();
            pt.setNameTr(c.getString(c.getColumnIndex("poi_type_name_tr")));
            pt.setNameEn(c.getString(c.getColumnIndex("poi_type_name_en")));
            pt.setNotShareable(isTrue(c, "is_not_shareable"));
            poi.setType(pt);
            c.close();
        }
        db.close();

        return poi;
    }

    /**
     * Selects every event column for the given id; the appended "_id=?" is bound to eventId
     * through the selection arguments. Unlike getEvents, it also fills poi_id and uri. The id must
     * match a row, since the cursor is read right after moveToFirst.
     */
    public Schedule getEvent(int eventId) {
        SQLiteDatabase db = this.getReadableDatabase();
        SQLiteQueryBuilder sqlb = new SQLiteQueryBuilder();
        sqlb.setTables("event");
        sqlb.appendWhere("_id=?");

        Cursor c = sqlb.query(db, null, null, new String[]{Integer.toString(eventId)},
                null, null, null);
        Schedule event = new Schedule();
        if (c != null) {
            c.moveToFirst();

            event.setId(eventId);
            if ("tr".equals(BaseActivity.getLanguageCode())) {
                event.setDescription(c.getString(c.getColumnIndex("desc_tr")));
                event.setName(c.getString(c.getColumnIndex("name_tr")));
            } else {
                event.setDescription(c.getString(c.getColumnIndex("desc_en")));
                event.setName(c.getString(c.getColumnIndex("name_en")));
            }
            event.setStartDate(DateHelper.toDate(c.getLong(c.getColumnIndex("datetime_start"))));
            event.setEndDate(DateHelper.toDate(c.getLong(c.getColumnIndex("datetime_end"))));
            event.setPoiId(c.getInt(c.getColumnIndex("poi_id")));
            event.setUri(c.getString(c.getColumnIndex("uri")));
            c.close();
        }
        db.close();

        return event;
    }

    /**
     * Wraps a single id so that it goes through the same pin query as getPoisByIds.
     */
    public List getPoiById(String poiId) {
        return this.getPoisByIds(new String[]{poiId});
    }

    /**
     * Returns null, not an empty list, when ids is null or empty. Otherwise it returns pins for
     * the enabled pois among ids, where a poi counts as enabled when is_disabled is null or the
     * empty string. Each id is bound to one placeholder in the IN list.
     */
    public List getPoisByIds(String[] ids) {
        List returnable = null;

        if (ids != null && ids.length > 0) {
            SQLiteDatabase db = getReadableDatabase();
            StringBuilder sql = new StringBuilder();
            sql.append("SELECT poi_position.poi_id,");
            sql.append("poi.");
            if ("tr".equals(BaseActivity.getLanguageCode())) {
                sql.append("name_tr");
            } else {
                sql.append("name_en");
            }
            sql.append(",");
            sql.append("poi_type").append(".").append("_id");
            sql.append(",").append("poi_type").append(".").append("parent_id");
            sql.append(",");
            sql.append("poi_position").append(".").append("lat");
            sql.append(",").append("poi_position").append(".").append("lon");
            sql.append(" FROM poi INNER JOIN poi_type ON poi.type_id = poi_type._id");
            sql.append(" INNER JOIN poi_position ON poi_position.poi_id = poi._id");
            sql.append(" WHERE (poi.is_disabled is null or poi.is_disabled = '')");
            sql.append(" and poi._id in (");
            sql.append(SystemUtil.placeholders(ids.length)).append(")");

            returnable = extractPinsFromCursor(db.rawQuery(sql.toString(), ids));
            db.close();
        }

        return returnable;
    }

    /**
     * Same pin query as getPoisByIds, but it filters on poi_type._id; typeIds must be non-null,
     * because its length sizes the placeholder list.
     */
    public List getPoisByTypeIds(String[] typeIds) {
        SQLiteDatabase db = getReadableDatabase();
        StringBuilder sql = new StringBuilder();
        sql.append("SELECT poi_position.poi_id,");
        sql.append("poi.");
        if ("tr".equals(BaseActivity.getLanguageCode())) {
            sql.append("name_tr");
        } else {
            sql.append("name_en");
        }
        sql.append(",");
        sql.append("poi_type").append(".").append("_id");
        sql.append(",").append("poi_type").append(".").append("parent_id");
        sql.append(",");
        sql.append("poi_position").append(".").append("lat");
        sql.append(",").append("poi_position").append(".").append("lon");
        sql.append(" FROM poi INNER JOIN poi_type ON poi.type_id = poi_type._id");
        sql.append(" INNER JOIN poi_position ON poi_position.poi_id = poi._id");
        sql.append(" WHERE (poi.is_disabled is null or poi.is_disabled = '')");
        sql.append(" and poi_type._id in (");
        sql.append(SystemUtil.placeholders(typeIds.length)).append(")");

        List returnable = extractPinsFromCursor(db.rawQuery(sql.toString(), typeIds));
        db.close();

        return returnable;
    }

    /**
     * Expects the root list from getPoiTypeTree. It writes is_selected as 1 or 0 only for the
     * second-level children of each root, one update per child keyed by its id, so the roots' own
     * flags are never stored. The connection is closed once all updates are done.
     */
    public void saveSelection(List data) {

        SQLiteDatabase db = this.getWritableDatabase();
        for (int i = 0; i < data.size(); i++) {
            PoiType val = (PoiType) data.get(i);
            for (int j = 0; j < val.getPoiTypeList().size(); j++) {
                PoiType child = (PoiType) val.getPoiTypeList().get(j);
                ContentValues fooValues = new ContentValues();
                fooValues.put("is_selected", booleanFlag(child.isSelected()));
                long updcnt = db.update("poi_type", fooValues, "_id="
                        + child.getId(), null);
            }
        }
        db.close();
    }

    /**
     * Builds the type hierarchy in memory and returns only root types, where a parent_id of 0
     * marks a root. Ordering by parent_id and then pos makes each parent's child list come out in
     * pos order, because children are appended in list order.
     */
    public List getPoiTypeTree() {
        SQLiteDatabase db = this.getReadableDatabase();
        SQLiteQueryBuilder sqlb = new SQLiteQueryBuilder();
        sqlb.setTables("poi_type");

        Cursor c = null;
        if ("tr".equals(BaseActivity.getLanguageCode())) {
            c = sqlb.query(db, new String[]{"_id", "parent_id", "name_tr",
                            "is_selected", "is_selected_default", "is_not_shareable",
                            "pos"},
                    null, null, null, null, "parent_id ASC, pos ASC");

        } else {
            c = sqlb.query(db, new String[]{"_id", "parent_id", "name_en",
                            "is_selected", "is_selected_default", "is_not_shareable",
                            "pos"},
                    null, null, null, null, "parent_id ASC, pos ASC");
        }
        List returnable = new ArrayList();
        if (c != null) {
            c.moveToFirst();
            while (!c.isAfterLast()) {
                PoiType pt = new PoiType();
                if ("tr".equals(BaseActivity.getLanguageCode())) {
                    String toEncode = c.getString(c.getColumnIndex("name_tr"));
                    pt.setNameTr(toEncode);
                } else {
                    pt.setNameEn(c.getString(c.getColumnIndex("name_en")));
                }
                pt.setParentId(c.getInt(c.getColumnIndex("parent_id")));
                pt.setId(c.getInt(c.getColumnIndex("_id")));
                pt.setSortIndex(c.getInt(c.getColumnIndex("pos")));
                pt.setSelected(isTrue(c, "is_selected"));
                pt.setSelectedDefault(isTrue(c, "is_selected_default"));
                pt.setNotShareable(isTrue(c, "is_not_shareable"));

                returnable.add(pt);
                c.moveToNext();
            }

            // attach every child type to its parent, then keep only the root types
            for (int i = 0; i < returnable.size(); i++) {
                PoiType pt1 = (PoiType) returnable.get(i);
                if (pt1.getParentId() == 0) {
                    continue;
                }

                // Every earlier and later entry is compared, so a child joins the list of each
                // entry whose id equals its parent_id. A grandchild is attached to its parent,
                // which is itself attached to a root, so deeper levels stay reachable after the
                // non-roots are removed.
                for (int j = returnable.size() - 1; j >= 0; j--) {
                    if (j == i) {
                        continue;
                    }
                    PoiType pt2 = (PoiType) returnable.get(j);
                    if (pt2.getId() == pt1.getParentId()) {
                        pt2.getPoiTypeList().add(pt1);
                    }
                }
            }

            // Removing from the end keeps the indices still to be visited valid. For example, rows
            // (1,0), (2,0), (5,1) and (6,1) leave [1, 2], with type 1 holding [5, 6].
            for (int i = returnable.size() - 1; i >= 0; i--) {
                if (((PoiType) returnable.get(i)).getParentId() != 0) {
                    returnable.remove(i);
                }
            }

            c.close();
        }
        db.close();

        return returnable;
    }

    /**
     * Normalizes the query before the full-text search, then turns the matched ids into pins. When
     * nothing matches, the empty id array makes getPoisByIds return null.
     */
    public List searchPois(String query) {
        return this.getPoisByIds(this.searchPoiIds(SystemUtil.normalizeLowerCase(query)));
    }

    /**
     * Returns the matching poi_fts ids as strings, or an empty array when nothing matches. The
     * query is used as given, so callers normalize it first, as searchPois does.
     */
    public String[] searchPoiIds(String query) {

        SQLiteDatabase db = this.getReadableDatabase();
        String anyMatch = " MATCH ";
        StringBuilder sql = new StringBuilder();
        sql.append("SELECT ");
        sql.append("_id").append(" FROM ");
        sql.append("poi_fts").append(" WHERE ");
        sql.append("poi_fts").append(anyMatch).append("?");
        String matchColumn;
        if ("tr".equals(BaseActivity.getLanguageCode())) {
            matchColumn = "name_tr_lc";
        } else {
            matchColumn = "name_en_lc";
        }
        Cursor c = db.rawQuery(sql.toString(), new String[]{matchColumn + ": " + query + "*"});
        List returnable = new ArrayList();
        if (c != null) {
            c.moveToFirst();
            while (!c.isAfterLast()) {
                returnable.add(c.getString(c.getColumnIndex("_id")));
                c.moveToNext();
            }
            c.close();
        }
        String[] result = new String[returnable.size()];
        returnable.toArray(result);
        db.close();
        return result;
    }

    /**
     * Opens a read-only connection outside the helper's own connection handling. The connection is
     * stored so that close() can release it; each call replaces the stored reference.
     */
    public SQLiteDatabase openDatabase() {
        openedDatabase = SQLiteDatabase.openDatabase(AppConfig.databasePath, null,
                SQLiteDatabase.OPEN_READONLY);
        return openedDatabase;
    }

    @Override
    public synchronized void close() {
        if (openedDatabase != null) {
            openedDatabase.close();
        }
        super.close();
    }

    /**
     * Reads the map_prop row for mapId, which is bound as its decimal text. Coordinate columns are
     * parsed from strings as doubles, and zoom levels are narrowed to byte. A matching row must
     * exist, since it is read right after moveToFirst.
     */
    public ViewState getMapProperties(byte mapId) {
        SQLiteDatabase db = this.getReadableDatabase();
        SQLiteQueryBuilder sqlb = new SQLiteQueryBuilder();
        sqlb.setTables("map_prop");
        sqlb.appendWhere("map_id=?");

        Cursor c = sqlb.query(db, null, null, new String[]{Integer.toString(mapId)},
                null, null, null);
        ViewState mapProperties = new ViewState();
        if (c != null) {
            c.moveToFirst();

            mapProperties.setId(Integer.parseInt(c.getString(c.getColumnIndex("_id"))));
            mapProperties.setMapId(Integer.parseInt(c.getString(c.getColumnIndex("map_id"))));
            mapProperties.setInitLatitude(Double.parseDouble(c.getString(c.getColumnIndex("lat_init"))));
            mapProperties.setInitLongitude(Double.parseDouble(c.getString(c.getColumnIndex("lon_init"))));
            mapProperties.setMinLatitude(Double.parseDouble(c.getString(c.getColumnIndex("lat_min"))));
            mapProperties.setMaxLatitude(Double.parseDouble(c.getString(c.getColumnIndex("lat_max"))));
            mapProperties.setMinLongitude(Double.parseDouble(c.getString(c.getColumnIndex("lon_min"))));
            mapProperties.setMaxLongitude(Double.parseDouble(c.getString(c.getColumnIndex("lon_max"))));
            mapProperties.setInitZoomLevel((byte) c.getInt(c.getColumnIndex("zoom_level_init")));
            mapProperties.setMinZoomLevel((byte) c.getInt(c.getColumnIndex("zoom_level_min")));
            mapProperties.setMaxZoomLevel((byte) c.getInt(c.getColumnIndex("zoom_level_max")));
            c.close();
        }
        db.close();
        return mapProperties;
    }

    /**
     * Lists every row of it_type in the order the database returns them, because no ORDER BY is
     * given; pos is only copied into each PoiOption.
     */
    public List getItTypes() {
        SQLiteDatabase db = this.getReadableDatabase();
        SQLiteQueryBuilder sqlb = new SQLiteQueryBuilder();
        sqlb.setTables("it_type");

        Cursor c = null;
        if ("tr".equals(BaseActivity.getLanguageCode())) {
            c = sqlb.query(db, new String[]{"_id", "pos",
                            "name_tr", "desc_tr"},
                    null, null, null, null, null);
        } else {
            c = sqlb.query(db, new String[]{"_id", "pos",
                            "name_en", "desc_en"},
                    null, null, null, null, null);
        }
        List gotTypes = new ArrayList();
        if (c != null) {
            c.moveToFirst();
            while (!c.isAfterLast()) {
                PoiOption po = new PoiOption();
                if ("tr".equals(BaseActivity.getLanguageCode())) {
                    po.setName(c.getString(c.getColumnIndex("name_tr")));
                    po.setDescription(c.getString(c.getColumnIndex("desc_tr")));
                } else {
                    po.setName(c.getString(c.getColumnIndex("name_en")));
                    po.setDescription(c.getString(c.getColumnIndex("desc_en")));
                }
                po.setId(c.getInt(c.getColumnIndex("_id")));
                po.setPosition(c.getInt(c.getColumnIndex("pos")));
                gotTypes.add(po);
                c.moveToNext();
            }
            c.close();
        }
        db.close();
        return gotTypes;
    }

    /**
     * Returns the localized name of the it_type row with this id, or null when no row matches. If
     * several rows matched, the last one read would win.
     */
    public String getItTypeName(int typeId) {

        SQLiteDatabase db = this.getReadableDatabase();
        SQLiteQueryBuilder sqlb = new SQLiteQueryBuilder();
        sqlb.setTables("it_type");
        sqlb.appendWhere("_id=?");
        Cursor c = sqlb.query(db, null, null, new String[]{Integer.toString(typeId)},
                null, null, null);
        String data = null;
        if (c != null) {
            c.moveToFirst();
            while (!c.isAfterLast()) {

                if ("tr".equals(BaseActivity.getLanguageCode())) {
                    data = c.getString(c.getColumnIndex("name_tr"));
                } else {
                    data = c.getString(c.getColumnIndex("name_en"));
                }
                c.moveToNext();
            }
            c.close();
        }
        db.close();

        return data;
    }

    /**
     * Returns pins for enabled pois linked through the it table to itTypeId, which is appended as
     * an integer literal. A poi yields one pin for each it row that links it to the type.
     */
    public List getPoisByItType(int itTypeId) {
        SQLiteDatabase db = getReadableDatabase();
        StringBuilder sql = new StringBuilder();
        sql.append("SELECT poi_position.poi_id,");
        sql.append("poi.");
        if ("tr".equals(BaseActivity.getLanguageCode())) {
            sql.append("name_tr");
        } else {
            sql.append("name_en");
        }
        sql.append(",");
        sql.append("poi_type").append(".").append("_id");
        sql.append(",").append("poi_type").append(".").append("parent_id");
        sql.append(",");
        sql.append("poi_position").append(".").append("lat");
        sql.append(",").append("poi_position").append(".").append("lon");
        sql.append(" FROM poi INNER JOIN poi_type ON poi.type_id = poi_type._id");
        sql.append(" INNER JOIN poi_position ON poi_position.poi_id = poi._id");
        sql.append(" INNER JOIN it on it.poi_id = poi._id");
        sql.append(" WHERE (poi.is_disabled is null or poi.is_disabled = '')");
        sql.append(" and it.type_id = ").append(itTypeId);

        List returnable = extractPinsFromCursor(db.rawQuery(sql.toString(), null));
        db.close();

        return returnable;
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    @Override
    public void onCreate(SQLiteDatabase sdb) {
    }
}
