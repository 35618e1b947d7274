/*
 * Pairs four loosely typed fields with an int tag that records which constructor filled them. The
 * Context constructor (tag 2) builds an inflater and a Handler driven by a HolderCallback, the
 * BrushListView constructor (tag 9) and the String constructor (tag 8) wire helpers that receive
 * this holder, and the generic constructors take the tag from the caller. toString reads the tag,
 * and the two static methods work on the BrushModelUtil singleton without touching any field.
 */
package vellalor.appcompat.util;


import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

import brush.BrushListView;

import app.callback.CallbackDispatcher;

import com.talriren.pen.common.server.Url;
import com.talriren.pen.common.tools.PenUpApp;
import com.talriren.pen.controller.ControllerProvider;
import com.talriren.pen.controller.TypedItemController;
import com.talriren.pen.controller.request.Request$HttpMethod;
import com.talriren.pen.ui.drawing.activity.propainting.brush.model.BrushActionHandler;
import com.talriren.pen.ui.drawing.activity.propainting.brush.model.BrushDataSource;
import com.talriren.pen.ui.drawing.activity.propainting.brush.model.BrushItem;
import com.talriren.pen.ui.drawing.activity.propainting.brush.model.BrushModelHelper;
import com.talriren.pen.ui.drawing.activity.propainting.brush.model.BrushModelUtil;
import com.talriren.pen.ui.main.CipherFactory;

import app.brush.db.BrushWriter;


import handling.BasicInflater;
import handling.SharedInflateThread;
import handling.HolderCallback;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;



import network.MultipartRequestBody;
import network.RequestBody;
import network.RequestValueConvertible;

import org.json.JSONException;


import app.prefs.AppDataHelper;

import vellalor.lifecycle.BaseMutableLiveData;

import app.drawing.storage.ArtworkSelectionListener;

/**
 * One holder for unrelated uses chosen by type. What the four fields hold depends on the
 * constructor, and the casts in each method assume the matching one was used.
 */
public final class TypedHolder {
    /**
     * primary is fixed at construction; the other three may be replaced later.
     */
    public final Object primary;
    public Object secondary;
    public Object tertiary;
    public Object quaternary;
    public int type;

    @Override
    public final String toString() {
        // Only tag 14 delegates to quaternary as a CipherFactory; that tag can only come from the
        // two constructors that take the type as an argument.
        int i = this.type;
        return i != 14 ? super.toString() : ((CipherFactory) this.quaternary).toString();
    }

    public TypedHolder(Context context) {
        this.type = 2;
        // The callback is created first because the Handler below takes it; Handler(Callback)
        // binds to the calling thread's Looper and throws if that thread has none.
        this.quaternary = new HolderCallback(this);
        this.primary = new BasicInflater(context);
        this.secondary = new Handler((Handler.Callback) this.quaternary);
        this.tertiary = SharedInflateThread.DEFAULT;
    }

    public TypedHolder(BrushListView brushSource) {
        this.type = 9;
        this.tertiary = new AppDataHelper(this);
        this.quaternary = new ArtworkSelectionListener(this, 19);
        this.primary = brushSource;
    }

    public TypedHolder(String str) {
        this.type = 8;
        // primary holds the canonical class name rather than an object passed in.
        this.primary = TypedHolder.class.getCanonicalName();
        this.secondary = str;
        this.quaternary = new BaseMutableLiveData();
        // PenUpApp.instance must already be set when this constructor runs.
        Context applicationContext = PenUpApp.instance.getApplicationContext();
        if (((TypedItemController) this.tertiary) == null) {
            this.tertiary = ControllerProvider.createClientController(applicationContext);
        }
        ((TypedItemController) this.tertiary).setRequestListener(new CallbackDispatcher(this, 2));
    }

    public TypedHolder(Object obj, Object obj2, Object obj3, Object obj4, int i) {
        this.type = i;
        this.primary = obj;
        this.secondary = obj2;
        this.tertiary = obj3;
        this.quaternary = obj4;
    }

    /**
     * Only primary is filled; the other three stay null until assigned.
     */
    public TypedHolder(Object obj, int i) {
        this.type = i;
        this.primary = obj;
        this.secondary = null;
        this.tertiary = null;
        this.quaternary = null;
    }

    public static void setBrushSettings(BrushItem brushItem) {
        BrushModelUtil brushModelUtil = BrushModelUtil.getInstance();
        // Brush info is loaded once and cached on the item, so later calls with the same item
        // reuse it before making it the singleton's default.
        if (brushItem.attributeInfo == null) {
            brushItem.attributeInfo = BrushModelHelper.loadBrushInfo(brushItem);
        }
        brushModelUtil.defaultAttributeInfo = brushItem.attributeInfo;
    }

    public static void selectBrush(int i) {
        BrushModelUtil brushModelUtil = BrushModelUtil.getInstance();
        // Builds a data source over the singleton's database and saves, through BrushWriter, an
        // action built from the given int.
        BrushDataSource brushDataSource = new BrushDataSource(brushModelUtil.database, 3);
        new BrushWriter(brushDataSource).save(new BrushActionHandler(brushModelUtil, i, 0));
    }
}
