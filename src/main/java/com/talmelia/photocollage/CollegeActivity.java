/*
 * Builds and runs a collage editor screen. Extras from the starting intent pick one of many cell
 * layouts, which is inflated into a ViewStub inside college_main. Themed types also load a frame
 * image over the collage. Tapping a cell's selector icon records that cell in pSelected and opens
 * a single-image picker, and onActivityResult loads the returned image into it. Tool buttons each
 * switch on one mode flag: background, frame, colour, thickness or text. The horizontal list and
 * the RGB seek bars then paint llBackground or ivFrame, and ivSave either confirms the open tool
 * or offers save, share or sticker actions on a PNG snapshot of squareFrameLayout. Text from the
 * dialog becomes a StickerView tracked in mViews, and mCurrentView is the one being edited.
 */
package com.talmelia.photocollage;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.media.ExifInterface;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.PopupMenu;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorSelectedListener;
import com.flask.colorpicker.builder.ColorPickerClickListener;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sangcomz.fishbun.FishBun;
import com.sangcomz.fishbun.adapter.image.impl.GlideAdapter;
import com.talmelia.photocollage.widget.AdjustBitmap;
import com.talmelia.photocollage.widget.CircleImageView;
import com.talmelia.photocollage.widget.HorizontalListView;
import com.talmelia.photocollage.widget.PhotoSortrView;
import com.talmelia.photocollage.widget.SquareFrameLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

/**
 * The activity is its own listener for clicks, horizontal-list item picks and the three colour
 * seek bars, so onClick, onItemClick and onProgressChanged dispatch by view id or by the current
 * mode flag.
 */
public class CollegeActivity extends AppCompatActivity implements View.OnClickListener, AdapterView.OnItemClickListener, SeekBar.OnSeekBarChangeListener {
    /**
     * Starting progress of the thickness seek bar. initViews also applies it straight to the
     * cells, so margins are set before the user touches the bar.
     */
    static final int DEFAULT_THICKNESS = 10;
    /**
     * Request code that onActivityResult matches in order to reload pSelected from the image at
     * cameraUri through decodeFileFromUri.
     */
    final int ACTION_REQUEST_CAMERA = 888888;
    /**
     * Request code for a grid-chooser result; when it arrives with RESULT_OK, the colour bars are
     * reset and the whole screen is rebuilt with the newly chosen grid.
     */
    final int CALL_CHOOSER_FROM_GRID_CLICK = 3;
    AdView adView;
    int blue;
    SeekBar blueSeekBar;
    TextView blueToolTip;
    CircleImageView cIvOne;
    CircleImageView cIvTwo;
    /**
     * Uri of a camera image, passed to decodeFileFromUri when the camera request code comes back.
     */
    Uri cameraUri;
    /**
     * Last bitmap produced by loadImage. It persists between calls, so loadImage returns the
     * previous image when given a null path.
     */
    Bitmap croppedImage;
    int green;
    SeekBar greenSeekBar;
    TextView greenToolTip;
    HorizontalListView hListView;
    /**
     * File path that decodeFileFromUri reads when its isPath argument is true; that branch also
     * writes the rotated JPEG back to this same path.
     */
    String imgPath;
    /**
     * Containers for up to nine cells. Each is null when the inflated layout has fewer cells, and
     * that null check gates all per-cell setup in initViews.
     */
    View includeView1;
    View includeView2;
    View includeView3;
    View includeView4;
    View includeView5;
    View includeView6;
    View includeView7;
    View includeView8;
    View includeView9;
    InterstitialAd interstitialAd;
    /**
     * Tool-mode flags, together with isColorPicker, isFrameFlag, isShapeFlag and isStickerFlag.
     * Each tool handler clears them all through resetFlag before it sets its own, so tools are
     * switched on one at a time. The flags decide what onItemClick applies and whether back or
     * ivSave just closes a panel.
     */
    boolean isBGFrameFlag = false;
    boolean isColorPicker = false;
    boolean isFrameFlag = false;
    boolean isShapeFlag = false;
    /**
     * Read by generateBitmap: when true, the snapshot goes to a share chooser instead of
     * ResultActivity. resetFlag does not clear it; the save and share menu items set it
     * explicitly.
     */
    boolean isShare;
    /**
     * Set by the add-sticker menu item; generateBitmap checks it before isShare, so it takes
     * priority, and clears it after launching AddStickerActivity.
     */
    boolean isSticker = false;
    boolean isStickerFlag = false;
    ImageView ivBack;
    ImageView ivFrame;
    /**
     * Ten slots for the cells' selector icons; initViews fills indexes 0 to 8 only for cells that
     * exist, and every loop over the array skips null entries.
     */
    ImageView[] ivSelectorImage;
    ImageView ivSave;
    /**
     * Resource id of the cell layout to inflate into the stub. It starts as R.layout.one and keeps
     * its last value when no mapping in setLayoutBasedFromChooser matches.
     */
    int layout;
    LinearLayout linearAdsBanner;
    LinearLayout llBackground;
    com.google.android.gms.ads.AdView mAdView;
    SeekBar mSeekBarForDensity;
    /**
     * Text stickers in stacking order, with the last element treated as the top; onTop moves a
     * sticker to the end and onDeleteClick removes it.
     */
    private ArrayList<View> mViews;
    com.google.android.gms.ads.InterstitialAd mInterstitialAd;
    /**
     * Cell that receives the next picked or camera image. A selector-icon click sets it;
     * onActivityResult reads it and does nothing while it is null.
     */
    PhotoSortrView pSelected;
    /**
     * Shared layer that asset stickers picked from the horizontal list are loaded onto.
     */
    PhotoSortrView pStickerView;
    PhotoSortrView pView1;
    PhotoSortrView pView2;
    PhotoSortrView pView3;
    PhotoSortrView pView4;
    PhotoSortrView pView5;
    PhotoSortrView pView6;
    PhotoSortrView pView7;
    PhotoSortrView pView8;
    PhotoSortrView pView9;
    /**
     * Layout params of each cell, captured in initViews and rewritten by changeFrameThickness.
     * They are null for cells the current layout does not have.
     */
    RelativeLayout.LayoutParams params1;
    RelativeLayout.LayoutParams params2;
    RelativeLayout.LayoutParams params3;
    RelativeLayout.LayoutParams params4;
    RelativeLayout.LayoutParams params5;
    RelativeLayout.LayoutParams params6;
    RelativeLayout.LayoutParams params7;
    RelativeLayout.LayoutParams params8;
    RelativeLayout.LayoutParams params9;
    /**
     * Committed tool choices (preR, preG, preB, preBGPos, preFramePos, preStickerPos). The ivSave
     * handler copies the matching preTemp values into them.
     */
    int preB;
    int preBGPos;
    int preFramePos;
    int preG;
    int preR;
    int preStickerPos;
    /**
     * Latest unconfirmed choices made while a tool is open, updated by onItemClick, the colour
     * bars and the thickness bar. The colour temporaries stay at -1 until a colour bar reports
     * progress.
     */
    int preTempB;
    int preTempBGPos;
    int preTempFramePos;
    int preTempG;
    int preTempR;
    /**
     * Last progress value reported by the thickness seek bar.
     */
    int preTempShapePos;
    int preTempStickerPos;
    int red;
    SeekBar redSeekBar;
    TextView redToolTip;
    RelativeLayout rlColorPicker;
    RelativeLayout rlScreenShot;
    RelativeLayout rlSliderShapeView;
    /**
     * Left padding of the red seek bar, captured once in initViews and used as the x offset for
     * the red and blue tooltips.
     */
    int seekBarLeft;
    ShapeDrawable shapeDrawable;
    SquareFrameLayout squareFrameLayout;
    /**
     * Lazily filled lists of asset paths for backgrounds, frames and stickers. Each is loaded on
     * the first use of its tool and then indexed by list position in onItemClick.
     */
    String[] strArrayAssetBG = null;
    String[] strArrayAssetFrame = null;
    String[] strArrayAssetStickerLove = null;
    /**
     * A ViewStub can be inflated only once. A fresh stub comes with every setContentView, which is
     * why each rebuild goes through a new content view.
     */
    ViewStub stub;
    /**
     * Thumb bounds reused by onProgressChanged to place whichever tooltip belongs to the bar that
     * moved.
     */
    Rect thumbRect;
    TextView tvBG;
    TextView tvColors;
    TextView tvFrame;
    TextView tvGrid;
    TextView tvShape;
    TextView txtAddText;


    /**
     * Defaults set before onCreate: -1 positions mean no background, frame or sticker has been
     * chosen yet, and the committed colour starts as white (255, 255, 255).
     */
    public CollegeActivity() {
        this.layout = R.layout.one;
        this.ivSelectorImage = new ImageView[10];
        this.isFrameFlag = false;
        this.isStickerFlag = false;
        this.isBGFrameFlag = false;
        this.isSticker = false;
        this.isShapeFlag = false;
        this.preFramePos = -1;
        this.preStickerPos = -1;
        this.preBGPos = -1;
        this.preTempFramePos = -1;
        this.preTempStickerPos = -1;
        this.preTempBGPos = -1;
        this.preR = 255;
        this.preG = 255;
        this.preB = 255;
        this.preTempR = -1;
        this.preTempG = -1;
        this.preTempB = -1;
        this.isColorPicker = false;
        this.mViews = new ArrayList<>();
    }


    /**
     * Shows the selection hint, then builds the whole screen from the grid_item_no extra, using 0
     * when the extra is absent.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Toast.makeText(CollegeActivity.this, getString(R.string.select), Toast.LENGTH_LONG).show();

        setLayoutBasedFromChooser(this.getIntent().getIntExtra("grid_item_no", 0));
    }

    /**
     * Creates a Facebook interstitial and starts loading it. The listener callbacks are empty, so
     * load results and errors have no effect here, and onDestroy releases the object.
     */
    void loadFBFullscreenAds(){
        interstitialAd = new InterstitialAd(this,Constant.ADS_FACEBOOK_FULLSCREEN_ID);
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {

            }

            @Override
            public void onError(Ad ad, AdError adError) {

            }

            @Override
            public void onAdLoaded(Ad ad) {

            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });

        interstitialAd.loadAd();
    }
    /**
     * Creates an AdMob interstitial, gives it the unit id from Constant and starts an ad request;
     * the object is kept in mInterstitialAd.
     */
    void loadFullScreenAds() {
        mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(CollegeActivity.this);
        mInterstitialAd.setAdUnitId(Constant.ADS_ADMOB_FULLSCREEN_ID);
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
    }
    /**
     * Adds an AdMob banner to linearAdsBanner only when the network is up and the container is
     * still empty, so repeated calls add at most one banner.
     */
    void addBannerAds() {
        if (Constant.isNetworkConnected(CollegeActivity.this)) {
            if (linearAdsBanner.getChildCount() > 0) {
                return;
            } else {
                mAdView = new com.google.android.gms.ads.AdView(CollegeActivity.this);
                // SMART_BANNER lets the SDK size the banner to the screen width.
                mAdView.setAdSize(AdSize.SMART_BANNER);
                mAdView.setAdUnitId(Constant.ADS_ADMOB_BANNER_ID);
                AdRequest adRequest = new AdRequest.Builder().build();
                // The view is attached to the container before loadAd, so a loaded ad has
                // somewhere to render.
                linearAdsBanner.addView(mAdView);
                mAdView.loadAd(adRequest);
            }
        }
    }

    /**
     * Facebook counterpart of addBannerAds, with the same network and empty-container checks; it
     * uses a fixed 50 dp banner height.
     */
    void addFBBannerAds() {
        if (Constant.isNetworkConnected(CollegeActivity.this)) {
            if (linearAdsBanner.getChildCount() > 0) {

                return;
            } else {
                adView = new AdView(this, Constant.ADS_FACEBOOK_BANNER_ID, com.facebook.ads.AdSize.BANNER_HEIGHT_50);
                linearAdsBanner.addView(adView);

                adView.loadAd();
            }
        }
    }


    /**
     * Only the AdMob banner is paused and resumed with the activity; the null check covers runs
     * where ads were never created.
     */
    @Override
    public void onPause() {
        if (mAdView != null)
            mAdView.pause();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mAdView != null)
            mAdView.resume();
    }

    /**
     * Releases whichever ad objects were created. Each is null when its ad type was not chosen or
     * the network was down during setup.
     */
    @Override
    public void onDestroy() {
        if (mAdView != null)
        mAdView.destroy();
        if (adView!=null)
            adView.destroy();

        if (interstitialAd!=null)
            interstitialAd.destroy();

        super.onDestroy();
    }
    /**
     * Maps a layout name from the intent to a layout resource. Any unknown name falls back to
     * R.layout.one; a null name throws NullPointerException, because a switch on a String
     * dereferences it.
     */
    public int getLayoutConditional(String layoutName) {

        switch (layoutName) {
            case "one":
                return R.layout.one;
            case "two":
                return R.layout.two;
            case "three":
                return R.layout.three;
            case "ten":
                return R.layout.ten;
            case "four":
                return R.layout.four;
            case "nine":
                return R.layout.nine;
            case "eleven":
                return R.layout.eleven;
            case "thrteen":
                return R.layout.thrteen;
            case "fourty_one":
                return R.layout.fourty_one;
            default:
                return R.layout.one;
        }

    }

    /**
     * Chooses this.layout and rebuilds the content view. The type and layout extras always come
     * from the starting intent, and only the grid number comes from the argument, so a result from
     * onActivityResult keeps the original type. A null type throws on the first equals call
     * whenever gridItemNo is zero or more.
     */
    private void setLayoutBasedFromChooser(int gridItemNo) {
        System.out.println("Selected ID is : - " + gridItemNo);


        Intent intent = getIntent();

        final String type = intent.getStringExtra("type");
        String frame = intent.getStringExtra("frame");
        String layout = intent.getStringExtra("layout");


        // A negative grid number skips selection, so the current this.layout is inflated again.
        if (gridItemNo >= 0) {
            // The seven themed types (amor, cumple, family, infantil, pet, travel, office) all
            // resolve the layout by name; at most one of these string checks can match.
            if (type.equals("amor")) {

                this.layout = getLayoutConditional(layout);
            }
            if (type.equals("cumple")) {

                this.layout = getLayoutConditional(layout);
            }
            if (type.equals("family")) {

                this.layout = getLayoutConditional(layout);
            }
            if (type.equals("infantil")) {

                this.layout = getLayoutConditional(layout);
            }
            if (type.equals("pet")) {

                this.layout = getLayoutConditional(layout);
            }
            if (type.equals("travel")) {

                this.layout = getLayoutConditional(layout);
            }
            if (type.equals("office")) {

                this.layout = getLayoutConditional(layout);
            }


            // For "multiple", grid index n picks the nth layout in sequence, for example 9 gives
            // R.layout.ten and 40 gives R.layout.fourty_one. Indexes outside 0 to 69 leave
            // this.layout unchanged.
            if (type.equals("multiple")) {

                switch (gridItemNo) {
                    case 0:
                        this.layout = R.layout.one;
                        break;
                    case 1:
                        this.layout = R.layout.two;
                        break;
                    case 2:
                        this.layout = R.layout.three;
                        break;
                    case 3:
                        this.layout = R.layout.four;
                        break;
                    case 4:
                        this.layout = R.layout.five;
                        break;
                    case 5:
                        this.layout = R.layout.six;
                        break;
                    case 6:
                        this.layout = R.layout.seven;
                        break;
                    case 7:
                        this.layout = R.layout.eight;
                        break;
                    case 8:
                        this.layout = R.layout.nine;
                        break;
                    case 9:
                        this.layout = R.layout.ten;
                        break;
                    case 10:
                        this.layout = R.layout.eleven;
                        break;
                    case 11:
                        this.layout = R.layout.twelve;
                        break;
                    case 12:
                        this.layout = R.layout.thrteen;
                        break;
                    case 13:
                        this.layout = R.layout.fourteen;
                        break;
                    case 14:
                        this.layout = R.layout.fifteen;
                        break;
                    case 15:
                        this.layout = R.layout.sixteen;
                        break;
                    case 16:
                        this.layout = R.layout.seventeen;
                        break;
                    case 17:
                        this.layout = R.layout.eighteen;
                        break;
                    case 18:
                        this.layout = R.layout.nineteen;
                        break;
                    case 19:
                        this.layout = R.layout.tweenty;
                        break;
                    case 20:
                        this.layout = R.layout.tweenty_one;
                        break;
                    case 21:
                        this.layout = R.layout.tweenty_two;
                        break;
                    case 22:
                        this.layout = R.layout.twenty_three;
                        break;
                    case 23:
                        this.layout = R.layout.twenty_four;
                        break;
                    case 24:
                        this.layout = R.layout.twenty_five;
                        break;
                    case 25:
                        this.layout = R.layout.twenty_six;
                        break;
                    case 26:
                        this.layout = R.layout.twenty_seven;
                        break;
                    case 27:
                        this.layout = R.layout.twenty_eight;
                        break;
                    case 28:
                        this.layout = R.layout.twenty_nine;
                        break;
                    case 29:
                        this.layout = R.layout.thirty;
                        break;
                    case 30:
                        this.layout = R.layout.thirty_one;
                        break;
                    case 31:
                        this.layout = R.layout.thirty_two;
                        break;
                    case 32:
                        this.layout = R.layout.thirty_three;
                        break;
                    case 33:
                        this.layout = R.layout.thirty_four;
                        break;
                    case 34:
                        this.layout = R.layout.thirty_five;
                        break;
                    case 35:
                        this.layout = R.layout.thirty_six;
                        break;
                    case 36:
                        this.layout = R.layout.thirty_seven;
                        break;
                    case 37:
                        this.layout = R.layout.thirty_eight;
                        break;
                    case 38:
                        this.layout = R.layout.thirty_nine;
                        break;
                    case 39:
                        this.layout = R.layout.fourty;
                        break;
                    case 40:
                        this.layout = R.layout.fourty_one;
                        break;
                    case 41:
                        this.layout = R.layout.fourty_two;
                        break;
                    case 42:
                        this.layout = R.layout.fourty_three;
                        break;
                    case 43:
                        this.layout = R.layout.fourty_four;
                        break;
                    case 44:
                        this.layout = R.layout.fourty_five;
                        break;
                    case 45:
                        this.layout = R.layout.fourty_six;
                        break;
                    case 46:
                        this.layout = R.layout.fourty_seven;
                        break;
                    case 47:
                        this.layout = R.layout.fourty_eight;
                        break;
                    case 48:
                        this.layout = R.layout.fourty_nine;
                        break;
                    case 49:
                        this.layout = R.layout.fifty;
                        break;
                    case 50:
                        this.layout = R.layout.fifty_one;
                        break;
                    case 51:
                        this.layout = R.layout.fifty_two;
                        break;
                    case 52:
                        this.layout = R.layout.fifty_three;
                        break;
                    case 53:
                        this.layout = R.layout.fifty_four;
                        break;
                    case 54:
                        this.layout = R.layout.fifty_five;
                        break;
                    case 55:
                        this.layout = R.layout.fifty_six;
                        break;
                    case 56:
                        this.layout = R.layout.fifty_seven;
                        break;
                    case 57:
                        this.layout = R.layout.fifty_eight;
                        break;
                    case 58:
                        this.layout = R.layout.fifty_nine;
                        break;
                    case 59:
                        this.layout = R.layout.sixty;
                        break;
                    case 60:
                        this.layout = R.layout.sixty_one;
                        break;
                    case 61:
                        this.layout = R.layout.sixty_two;
                        break;
                    case 62:
                        this.layout = R.layout.sixty_three;
                        break;
                    case 63:
                        this.layout = R.layout.sixty_four;
                        break;
                    case 64:
                        this.layout = R.layout.sixty_five;
                        break;
                    case 65:
                        this.layout = R.layout.sixty_six;
                        break;
                    case 66:
                        this.layout = R.layout.sixty_seven;
                        break;
                    case 67:
                        this.layout = R.layout.sixty_eight;
                        break;
                    case 68:
                        this.layout = R.layout.sixty_nine;
                        break;
                    case 69:
                        this.layout = R.layout.seventy;
                        break;
                }
            }


        }


        // setContentView replaces the whole hierarchy, so initViews must re-find every
        // view and re-attach every listener. It also runs again when a new grid returns through
        // onActivityResult.
        setContentView(R.layout.college_main);
        // initViews reads this.layout for the stub, so the selection above must finish before this
        // call.
        initViews();


    }

    /**
     * Wires the freshly set content view. It starts ads, inflates the chosen cell layout into the
     * stub, looks up every tool view, prepares each present cell, registers listeners and applies
     * the default thickness.
     */
    private void initViews() {

        // The banner container must be found before the ad calls below, because they add their
        // banner into it.
        linearAdsBanner = findViewById(R.id.linearAds);

        // Ads load only with a network connection, ADS_STATUS on and a known ADS_TYPE. Exceptions
        // from the ad SDKs are printed, so a failure there does not stop the rest of the setup.
        if (Constant.isNetworkConnected(CollegeActivity.this))
        {
            if(Constant.ADS_STATUS==true) {
                if (Constant.ADS_TYPE.equals("admob"))
                {
                    try {
                            addBannerAds();
                            loadFullScreenAds();
                            }catch (Exception e){
                             e.printStackTrace();
                }
                }
                else if (Constant.ADS_TYPE.equals("facebook")) {
                    try {
                        addFBBannerAds();
                        loadFBFullscreenAds();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }}
        }


        Intent intent = getIntent();
        // The extras are read from the starting intent again, not from any result intent, so the
        // themed frame below matches the original type.
        int gridItemNo = intent.getIntExtra("grid_item_no", 0);
        String mType = intent.getStringExtra("type");
        String mFrame = intent.getStringExtra("frame");
        this.squareFrameLayout = findViewById(R.id.squareFrameLayout);
        this.stub = findViewById(R.id.changeLayout);
        // The layout id must be set before inflate; the inflated root is used to find
        // llBackground, so the background tools paint inside the chosen grid.
        this.stub.setLayoutResource(this.layout);
        View inflated = this.stub.inflate();
        // An oval ShapeDrawable is created here, but nothing else in this class reads it.
        this.shapeDrawable = new ShapeDrawable(new OvalShape());
        // Looked up inside the inflated grid, not the whole content view, so it is the background
        // of the chosen layout; onProgressChanged and onItemClick paint it.
        this.llBackground = inflated.findViewById(R.id.llBackground);
        this.pStickerView = findViewById(R.id.photoSorterStickerView);
        this.rlScreenShot = findViewById(R.id.rlScreenShot);
        this.rlSliderShapeView = findViewById(R.id.rlSliderShapeView);
        this.rlColorPicker = findViewById(R.id.rlColorPicker);
        this.hListView = findViewById(R.id.hlvCustomList);
        this.ivSave = findViewById(R.id.ivSave);
        this.ivBack = findViewById(R.id.ivBack);
        this.tvGrid = findViewById(R.id.tvGrid);
        this.tvShape = findViewById(R.id.tvShape);
        this.tvBG = findViewById(R.id.tvBG);
        this.tvFrame = findViewById(R.id.tvFrame);
        this.tvColors = findViewById(R.id.tvColorPicker);
        this.txtAddText = findViewById(R.id.txtAddText);
        this.includeView1 = findViewById(R.id.view1);
        this.includeView2 = findViewById(R.id.view2);
        this.includeView3 = findViewById(R.id.view3);
        this.includeView4 = findViewById(R.id.view4);
        this.includeView5 = findViewById(R.id.view5);
        this.includeView6 = findViewById(R.id.view6);
        this.includeView7 = findViewById(R.id.view7);
        this.includeView8 = findViewById(R.id.view8);
        this.includeView9 = findViewById(R.id.view9);
        this.ivFrame = findViewById(R.id.ivFrame);
        this.mSeekBarForDensity = findViewById(R.id.seekBarForDensity);
        // The progress is set again after the max is fixed further down, where the thickness
        // listener is also attached.
        this.mSeekBarForDensity.setProgress(DEFAULT_THICKNESS);
        this.cIvOne = findViewById(R.id.cIvOne);
        this.cIvTwo = findViewById(R.id.cIvTwo);
        this.rlColorPicker.setAlpha(1.0f);

        // For themed types, the frame named by the frame extra is loaded synchronously through
        // ImageLoader on the main thread and set as ivFrame's background; "multiple" leaves
        // ivFrame untouched.
        if (gridItemNo >= 0) {
            if (mType.equals("amor")) {

                ivFrame.setBackground(new BitmapDrawable(getResources(), ImageLoader.getInstance().loadImageSync(mFrame)));
            }
            if (mType.equals("cumple")) {

                ivFrame.setBackground(new BitmapDrawable(getResources(), ImageLoader.getInstance().loadImageSync(mFrame)));
            }
            if (mType.equals("family")) {

                ivFrame.setBackground(new BitmapDrawable(getResources(), ImageLoader.getInstance().loadImageSync(mFrame)));
            }
            if (mType.equals("infantil")) {

                ivFrame.setBackground(new BitmapDrawable(getResources(), ImageLoader.getInstance().loadImageSync(mFrame)));
            }
            if (mType.equals("pet")) {

                ivFrame.setBackground(new BitmapDrawable(getResources(), ImageLoader.getInstance().loadImageSync(mFrame)));
            }
            if (mType.equals("travel")) {

                ivFrame.setBackground(new BitmapDrawable(getResources(), ImageLoader.getInstance().loadImageSync(mFrame)));
            }
            if (mType.equals("office")) {

                ivFrame.setBackground(new BitmapDrawable(getResources(), ImageLoader.getInstance().loadImageSync(mFrame)));
            }
        }


        // Cell setup: find the cell's PhotoSortrView, record its layout params for
        // changeFrameThickness and register its selector icon in the matching slot (cell one in
        // slot 0). Cells two to nine below repeat this with their own ids.
        if (this.includeView1 != null) {
            this.pView1 = this.includeView1.findViewById(R.id.photoSortrViewOne);
            // Touching a cell ends editing of the current sticker. Returning false lets the cell
            // still handle the gesture itself.
            this.pView1.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (mCurrentView != null) {
                        mCurrentView.setInEdit(false);
                    }
                    return false;
                }
            });
            // Color.LTGRAY serves as the placeholder fill of an empty cell.
            this.pView1.setBackgroundColor(Color.LTGRAY);
            // The cast requires the cell's parent to be a RelativeLayout; any other parent throws
            // ClassCastException here.
            this.params1 = (RelativeLayout.LayoutParams) this.pView1.getLayoutParams();
            this.ivSelectorImage[0] = this.includeView1.findViewById(R.id.ivOne);
        }
        // Same setup as cell one, with the icon stored in slot 1.
        if (this.includeView2 != null) {
            this.pView2 = this.includeView2.findViewById(R.id.photoSortrViewTwo);
            this.pView2.setBackgroundColor(Color.LTGRAY);
            this.params2 = (RelativeLayout.LayoutParams) this.pView2.getLayoutParams();
            this.ivSelectorImage[1] = this.includeView2.findViewById(R.id.ivTwo);
            this.pView2.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (mCurrentView != null) {
                        mCurrentView.setInEdit(false);
                    }
                    return false;
                }
            });
        }
        if (this.includeView3 != null) {
            this.pView3 = this.includeView3.findViewById(R.id.photoSortrViewThree);
            this.pView3.setBackgroundColor(Color.LTGRAY);
            this.params3 = (RelativeLayout.LayoutParams) this.pView3.getLayoutParams();
            this.ivSelectorImage[2] = this.includeView3.findViewById(R.id.ivThree);
            this.pView3.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (mCurrentView != null) {
                        mCurrentView.setInEdit(false);
                    }
                    return false;
                }
            });
        }
        if (this.includeView4 != null) {
            this.pView4 = this.includeView4.findViewById(R.id.photoSortrViewFour);
            this.pView4.setBackgroundColor(Color.LTGRAY);
            this.params4 = (RelativeLayout.LayoutParams) this.pView4.getLayoutParams();
            this.ivSelectorImage[3] = this.includeView4.findViewById(R.id.ivFour);
            this.pView4.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (mCurrentView != null) {
                        mCurrentView.setInEdit(false);
                    }
                    return false;
                }
            });
        }
        if (this.includeView5 != null) {
            this.pView5 = this.includeView5.findViewById(R.id.photoSortrViewFive);
            this.pView5.setBackgroundColor(Color.LTGRAY);
            this.params5 = (RelativeLayout.LayoutParams) this.pView5.getLayoutParams();
            this.ivSelectorImage[4] = this.includeView5.findViewById(R.id.ivFive);
            this.pView5.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (mCurrentView != null) {
                        mCurrentView.setInEdit(false);
                    }
                    return false;
                }
            });
        }
        if (this.includeView6 != null) {
            this.pView6 = this.includeView6.findViewById(R.id.photoSortrViewSix);
            this.pView6.setBackgroundColor(Color.LTGRAY);
            this.params6 = (RelativeLayout.LayoutParams) this.pView6.getLayoutParams();
            this.ivSelectorImage[5] = this.includeView6.findViewById(R.id.ivSix);
            this.pView6.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (mCurrentView != null) {
                        mCurrentView.setInEdit(false);
                    }
                    return false;
                }
            });
        }
        if (this.includeView7 != null) {
            this.pView7 = this.includeView7.findViewById(R.id.photoSortrViewSeven);
            this.pView7.setBackgroundColor(Color.LTGRAY);
            this.params7 = (RelativeLayout.LayoutParams) this.pView7.getLayoutParams();
            this.ivSelectorImage[6] = this.includeView7.findViewById(R.id.ivSeven);
            this.pView7.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (mCurrentView != null) {
                        mCurrentView.setInEdit(false);
                    }
                    return false;
                }
            });
        }
        if (this.includeView8 != null) {
            this.pView8 = this.includeView8.findViewById(R.id.photoSortrViewEight);
            this.pView8.setBackgroundColor(Color.LTGRAY);
            this.params8 = (RelativeLayout.LayoutParams) this.pView8.getLayoutParams();
            this.ivSelectorImage[7] = this.includeView8.findViewById(R.id.ivEight);
            this.pView8.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (mCurrentView != null) {
                        mCurrentView.setInEdit(false);
                    }
                    return false;
                }
            });
        }
        if (this.includeView9 != null) {
            this.pView9 = this.includeView9.findViewById(R.id.photoSortrViewNine);
            this.pView9.setBackgroundColor(Color.LTGRAY);
            this.params9 = (RelativeLayout.LayoutParams) this.pView9.getLayoutParams();
            this.ivSelectorImage[8] = this.includeView9.findViewById(R.id.ivNine);
            this.pView9.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (mCurrentView != null) {
                        mCurrentView.setInEdit(false);
                    }
                    return false;
                }
            });
        }
        // Back arrow, handled in onClick by finishing the activity.
        this.ivBack.setOnClickListener(this);
        this.redSeekBar = findViewById(R.id.redSeekBar);
        this.greenSeekBar = findViewById(R.id.greenSeekBar);
        this.blueSeekBar = findViewById(R.id.blueSeekBar);
        this.redToolTip = findViewById(R.id.redToolTip);
        this.greenToolTip = findViewById(R.id.greenToolTip);
        this.blueToolTip = findViewById(R.id.blueToolTip);
        // The activity listens to all three colour bars. If these setProgress(0) calls change a
        // value, onProgressChanged runs, and it relies on llBackground having been assigned above.
        this.redSeekBar.setOnSeekBarChangeListener(this);
        this.greenSeekBar.setOnSeekBarChangeListener(this);
        this.blueSeekBar.setOnSeekBarChangeListener(this);
        this.redSeekBar.setProgress(0);
        this.greenSeekBar.setProgress(0);
        this.blueSeekBar.setProgress(0);
        // Taken from the red bar only; red and blue tooltips use this offset while green reads its
        // own bar's padding.
        this.seekBarLeft = this.redSeekBar.getPaddingLeft();
        // Every present cell's selector icon routes to onClick, which maps the icon id to its
        // cell.
        for (int i = 0; i < this.ivSelectorImage.length; i++) {
            if (this.ivSelectorImage[i] != null) {
                this.ivSelectorImage[i].setOnClickListener(this);
            }
        }
        if (this.cIvOne != null) {
            this.cIvTwo.setOnClickListener(this);
        }
        if (this.tvGrid != null) {
            this.tvGrid.setOnClickListener(this);
        }
        if (this.tvFrame != null) {
            this.tvFrame.setOnClickListener(this);
        }
        if (this.tvBG != null) {
            this.tvBG.setOnClickListener(this);
        }
        if (this.tvShape != null) {
            this.tvShape.setOnClickListener(this);
        }
        if (this.tvColors != null) {
            this.tvColors.setOnClickListener(this);
        }
        // A tap on empty frame space reaches onClick, which ends sticker editing.
        this.squareFrameLayout.setOnClickListener(this);
        if (this.txtAddText != null) {
            this.txtAddText.setOnClickListener(this);
        }
        if (this.hListView != null) {
            this.hListView.setOnItemClickListener(this);
        }
        if (this.ivSave != null) {
            this.ivSave.setOnClickListener(this);
        }
        // changeFrameThickness is called directly because the listener is attached only
        // afterwards, so the setProgress calls above do not reach it.
        if (this.mSeekBarForDensity != null) {
            this.mSeekBarForDensity.incrementProgressBy(10);
            this.mSeekBarForDensity.setProgress(DEFAULT_THICKNESS);
            this.mSeekBarForDensity.setMax(100);
            changeFrameThickness(DEFAULT_THICKNESS);
            this.mSeekBarForDensity.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                public void onStopTrackingTouch(SeekBar seekBar) {
                }

                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                // Thickness changes apply live to all cells, and the value is kept in
                // preTempShapePos.
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    changeFrameThickness(progress);
                    preTempShapePos = progress;
                }
            });
        }
    }


    /**
     * With any tool open, the first back press only closes the panels, clears the flags and
     * restores the save icon; previewed choices stay applied. With no tool open, the activity
     * finishes.
     */
    public void onBackPressed() {
        if (this.isBGFrameFlag || this.isFrameFlag || this.isStickerFlag || this.isColorPicker || this.isShapeFlag) {
            this.ivSave.setImageResource(R.drawable.save);
            this.hListView.setVisibility(View.GONE);
            this.rlColorPicker.setVisibility(View.GONE);
            this.rlSliderShapeView.setVisibility(View.GONE);
            resetFlag();
            return;
        }

        finish();

    }

    /**
     * Handles only RESULT_OK results and branches on the request code; cancelled results and
     * unknown codes do nothing.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {

        super.onActivityResult(requestCode, resultCode, intent);

        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // A grid-chooser result resets the colour bars and rebuilds the whole screen. The
                // tools must be wired again after setContentView, and a null intent is ignored.
                case CALL_CHOOSER_FROM_GRID_CLICK:
                    if (intent != null) {
                        this.redSeekBar.setProgress(0);
                        this.greenSeekBar.setProgress(0);
                        this.blueSeekBar.setProgress(0);
                        setLayoutBasedFromChooser(intent.getIntExtra("grid_item_no", 0));

                    }
                    break;
                // Replaces the selected cell's images with the camera image decoded from
                // cameraUri; nothing happens if no cell was selected.
                case ACTION_REQUEST_CAMERA:
                    if (this.pSelected != null) {

                        this.pSelected.removeAllImages();
                        this.pSelected.loadImages(this, this.decodeFileFromUri(this.cameraUri, true), false);

                    }
                    break;
                // Request code 27 returns a list of Uris under intent_path. Only the first is
                // loaded into the selected cell, after its previous images are removed.
                case 27:
                    ArrayList<Uri> returnedPhotos = intent.getParcelableArrayListExtra("intent_path");
                    if (this.pSelected != null) {

                        this.pSelected.removeAllImages();
                        // loadImage is given the Uri as a string and parses it back into a Uri for
                        // AdjustBitmap.
                        this.pSelected.loadImages(this, this.loadImage(returnedPhotos.get(0).toString()), false);

                    }
                    break;

                default:
                    return;
            }
        }
    }

    /**
     * Loads the picked image scaled against the display height and returns it as a mutable
     * ARGB_8888 copy. The result is also kept in croppedImage, so on a null path the previous
     * bitmap is returned; an IOException gives null.
     */
    private Bitmap loadImage(String imgPath) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // The display height in pixels is passed to AdjustBitmap as the size bound for the decoded
        // image.
        int maxWidth = displayMetrics.heightPixels;

        if (imgPath != null) {
            try {
                this.croppedImage = AdjustBitmap.getCorrectlyOrientedImage(getApplicationContext(), Uri.parse(imgPath), maxWidth);

                if (this.croppedImage != null) {

                    int width = this.croppedImage.getWidth();
                    int height = this.croppedImage.getHeight();
                    this.croppedImage = Bitmap.createScaledBitmap(this.croppedImage, width, height, false);
                    // copy with true makes the bitmap mutable and forces ARGB_8888, whatever
                    // config the decoder produced.
                    this.croppedImage = this.croppedImage.copy(Bitmap.Config.ARGB_8888, true);


                }
            } catch (IOException e) {
                e.printStackTrace();
                this.croppedImage = null;
            }
        }
        return this.croppedImage;
    }

    /**
     * Decodes a downsampled bitmap and returns null on any exception. With isPath true it reads
     * imgPath, not the uri argument, rotates the image by its EXIF orientation, writes the result
     * as a JPEG at quality 90 over the same file and returns it. Otherwise it decodes the file
     * whose path is the uri's string form.
     */
    private Bitmap decodeFileFromUri(Uri uri, boolean isPath) {
        try {
            BitmapFactory.Options opt = new BitmapFactory.Options();
            // The first decode only fills outWidth and outHeight without allocating pixels, so
            // calculateInSampleSize can size the real decode.
            opt.inJustDecodeBounds = true;
            if (isPath) {
                BitmapFactory.decodeFile(this.imgPath, opt);
                opt.inJustDecodeBounds = false;
                opt.inSampleSize = calculateInSampleSize(opt);
                Bitmap bitmap = BitmapFactory.decodeFile(this.imgPath, opt);

                // Orientation defaults to 1 (no rotation) when the EXIF tag is missing. Values 6,
                // 3 and 8 map to 90, 180 and 270 degrees, and every other value, including the
                // mirrored ones, gives 0.
                int orient = 1;
                int angle = 0;
                ExifInterface ei = new ExifInterface(this.imgPath);
                String orientationTag = ei.getAttribute(ExifInterface.TAG_ORIENTATION);
                if (orientationTag != null) {
                    orient = Integer.parseInt(orientationTag);
                }
                if (orient == 6) {
                    angle = 90;
                }
                if (orient == 3) {
                    angle = 180;
                }
                if (orient == 8) {
                    angle = 270;
                }
                System.out.println("ROTATION ANGLE  =   " + angle);
                Matrix mat = new Matrix();
                mat.setRotate(angle, bitmap.getWidth() / 2.0f, bitmap.getHeight() / 2.0f);
                // After the full decode, opt.outWidth and outHeight hold the sampled bitmap's
                // size, so the whole bitmap is rotated. The filter flag smooths the result.
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, opt.outWidth, opt.outHeight, mat, true);
                FileOutputStream out = new FileOutputStream(this.imgPath);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                return bitmap;
            }
            // The uri's string form is used as a file path, with the same two-pass
            // bounds-then-decode scheme as above.
            BitmapFactory.decodeFile(String.valueOf(uri), opt);
            opt.inJustDecodeBounds = false;
            opt.inSampleSize = calculateInSampleSize(opt);
            return BitmapFactory.decodeFile(String.valueOf(uri), opt);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns a power-of-two sample size for BitmapFactory. Example in portrait on 1080x1920: base
     * 1080, maxWidth 720, maxHeight 480. A 4000x3000 image is halved to 2000x1500 for the test,
     * then the factor doubles while both dimensions still exceed the limits: 1 to 2 (1500>480,
     * 2000>720), 2 to 4 (750>480, 1000>720), and at 4 it stops (375<=480). The result, 4, decodes
     * the image at 1000x750.
     */
    private int calculateInSampleSize(BitmapFactory.Options options) {
        Resources resources = getResources();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        double ratio = 1.5d;
        // In landscape the longer side becomes the base, so the limits grow
        // with the wider screen.
        int min = resources.getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ? Math.max(displayMetrics.widthPixels, displayMetrics.heightPixels) : Math.min(displayMetrics.widthPixels, displayMetrics.heightPixels);
        // The width limit is the base divided by 1.5, and the height limit is that width limit
        // divided by 1.5 again, about 44 percent of the base.
        int maxWidth = (int) (min / ratio);
        int maxHeight = (int) (maxWidth / ratio);
        int actualHeight = options.outHeight;
        int actualWidth = options.outWidth;
        int scaleFactor = 1;
        // Images already within both limits keep a factor of 1.
        if (actualHeight > maxHeight || actualWidth > maxWidth) {
            // The dimensions are halved once before the loop. The loop continues only while both
            // halved dimensions exceed their limits, so it stops as soon as either one fits.
            actualHeight /= 2;
            actualWidth /= 2;
            while (actualHeight / scaleFactor > maxHeight && actualWidth / scaleFactor > maxWidth) {
                scaleFactor *= 2;
            }
        }
        return scaleFactor;
    }

    /**
     * Sets every present cell to MATCH_PARENT with half the thickness as margin on each side,
     * so two neighbouring cells end up a full thickness apart. For example, 10 gives 5 px per side
     * and a 10 px gap between cells. Cells that the current layout lacks have null params and are
     * skipped.
     */
    private void changeFrameThickness(int thickness) {
        if (this.params1 != null) {
            this.params1.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            this.params1.height = RelativeLayout.LayoutParams.MATCH_PARENT;
            this.params1.setMargins(thickness / 2, thickness / 2, thickness / 2, thickness / 2);
            this.pView1.setLayoutParams(this.params1);
            this.pView1.invalidate();
        }
        if (this.params2 != null) {
            this.params2.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            this.params2.height = RelativeLayout.LayoutParams.MATCH_PARENT;
            this.params2.setMargins(thickness / 2, thickness / 2, thickness / 2, thickness / 2);
            this.pView2.setLayoutParams(this.params2);
        }
        if (this.params3 != null) {
            this.params3.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            this.params3.height = RelativeLayout.LayoutParams.MATCH_PARENT;
            this.params3.setMargins(thickness / 2, thickness / 2, thickness / 2, thickness / 2);
            this.pView3.setLayoutParams(this.params3);
        }
        if (this.params4 != null) {
            this.params4.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            this.params4.height = RelativeLayout.LayoutParams.MATCH_PARENT;
            this.params4.setMargins(thickness / 2, thickness / 2, thickness / 2, thickness / 2);
            this.pView4.setLayoutParams(this.params4);
        }
        if (this.params5 != null) {
            this.params5.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            this.params5.height = RelativeLayout.LayoutParams.MATCH_PARENT;
            this.params5.setMargins(thickness / 2, thickness / 2, thickness / 2, thickness / 2);
            this.pView5.setLayoutParams(this.params5);
        }
        if (this.params6 != null) {
            this.params6.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            this.params6.height = RelativeLayout.LayoutParams.MATCH_PARENT;
            this.params6.setMargins(thickness / 2, thickness / 2, thickness / 2, thickness / 2);
            this.pView6.setLayoutParams(this.params6);
        }
        if (this.params7 != null) {
            this.params7.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            this.params7.height = RelativeLayout.LayoutParams.MATCH_PARENT;
            this.params7.setMargins(thickness / 2, thickness / 2, thickness / 2, thickness / 2);
            this.pView7.setLayoutParams(this.params7);
        }
        if (this.params8 != null) {
            this.params8.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            this.params8.height = RelativeLayout.LayoutParams.MATCH_PARENT;
            this.params8.setMargins(thickness / 2, thickness / 2, thickness / 2, thickness / 2);
            this.pView8.setLayoutParams(this.params8);
        }
        if (this.params9 != null) {
            this.params9.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            this.params9.height = RelativeLayout.LayoutParams.MATCH_PARENT;
            this.params9.setMargins(thickness / 2, thickness / 2, thickness / 2, thickness / 2);
            this.pView9.setLayoutParams(this.params9);
        }
    }

    /**
     * Click dispatcher for every listener this activity registers. Tool and action ids are handled
     * in the outer switch, and the nested switch maps each selector icon to its cell before
     * opening the picker.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                finish();
                return;
            // ivSave works as the confirm button while a tool is open (setTextOk shows the ok
            // icon). It hides the panels and copies every preTemp choice into its committed field.
            case R.id.ivSave:
                this.ivSave.setImageResource(R.drawable.save);
                this.hListView.setVisibility(View.GONE);
                this.rlSliderShapeView.setVisibility(View.GONE);
                this.rlColorPicker.setVisibility(View.GONE);
                this.preFramePos = this.preTempFramePos;
                this.preStickerPos = this.preTempStickerPos;
                this.preBGPos = this.preTempBGPos;
                this.preR = this.preTempR;
                this.preG = this.preTempG;
                this.preB = this.preTempB;


                // The flags still describe the tool that was open, because resetFlag runs only
                // after this check. The menu appears only when no tool was being confirmed.
                if (!this.isBGFrameFlag && !this.isColorPicker && !this.isFrameFlag && !this.isShapeFlag) {
                    PopupMenu popup = new PopupMenu(this, this.ivSave, Gravity.NO_GRAVITY, R.attr.actionOverflowMenuStyle, 0);
                    popup.getMenuInflater().inflate(R.menu.popup_menu, popup.getMenu());
                    popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                        public boolean onMenuItemClick(MenuItem item) {
                            switch (item.getItemId()) {
                                // Each menu item clears the tool flags, sets isSticker or isShare,
                                // and then generateBitmap reads those flags to pick where the
                                // snapshot goes.
                                case R.id.action_add_sticker:
                                    resetFlag();
                                    isSticker = true;
                                    generateBitmap();

                                    break;
                                case R.id.action_save:
                                    resetFlag();
                                    isShare = false;
                                    generateBitmap();

                                    break;
                                case R.id.action_share:
                                    resetFlag();
                                    isShare = true;
                                    generateBitmap();
                                    break;

                                default:
                                    break;
                            }
                            return true;
                        }
                    });
                    popup.show();

                }
                // Runs right after popup.show, before any menu item is tapped, so the flags are
                // already clear when a menu item sets its own.
                resetFlag();
                return;
            // A tap on the frame itself only takes the current sticker out of edit mode.
            case R.id.squareFrameLayout:
                if (this.mCurrentView != null) {
                    this.mCurrentView.setInEdit(false);
                    return;
                }
                return;
            // Each tool button first ends sticker editing and shows the ok icon, then clears the
            // other modes before switching on its own. Here the background assets are listed.
            case R.id.tvBG:
                setTextOk();
                resetFlag();
                this.isBGFrameFlag = true;
                loadBG_OR_STICKER_OR_Frame("bg");
                return;
            // Opens the RGB panel; moving a bar paints llBackground through onProgressChanged.
            case R.id.tvColorPicker:
                setTextOk();
                resetFlag();
                this.isColorPicker = true;
                this.rlColorPicker.setVisibility(View.VISIBLE);
                return;
            case R.id.tvFrame:
                setTextOk();
                resetFlag();
                this.isFrameFlag = true;
                loadBG_OR_STICKER_OR_Frame("frame");
                return;
            // Opens TabActivity with startActivity, not startActivityForResult, so no result from
            // this launch reaches onActivityResult.
            case R.id.tvGrid:

                Intent intent = new Intent(CollegeActivity.this, TabActivity.class);
                startActivity(intent);
                return;
            // The thickness panel opens only when it exists in the layout; the seek bar listener
            // from initViews applies changes live.
            case R.id.tvShape:
                if (this.rlSliderShapeView != null) {
                    this.rlSliderShapeView.setVisibility(View.VISIBLE);
                    setTextOk();
                    resetFlag();
                    this.isShapeFlag = true;
                }
                setTextOk();
                return;
            // Opens the text dialog; its OK button turns the text into a sticker through
            // addStickerView.
            case R.id.txtAddText:
                setTextOk();
                resetFlag();
                new CustomDialogText(CollegeActivity.this).show();
                return;
            default:
                switch (v.getId()) {
                    // Each selector icon records its cell as pSelected before opening the picker,
                    // so the picker's result lands in that cell. Only the first icon also ends
                    // sticker editing.
                    case R.id.ivOne:
                        this.pSelected = this.pView1;
                        onGalleryClicked();
                        if (this.mCurrentView != null) {
                            this.mCurrentView.setInEdit(false);
                            return;
                        }
                        return;
                    case R.id.ivTwo:
                        this.pSelected = this.pView2;
                        onGalleryClicked();
                        return;
                    case R.id.ivThree:
                        this.pSelected = this.pView3;
                        onGalleryClicked();
                        return;
                    case R.id.ivFour:
                        this.pSelected = this.pView4;
                        onGalleryClicked();
                        return;
                    case R.id.ivFive:
                        this.pSelected = this.pView5;
                        onGalleryClicked();
                        return;
                    case R.id.ivSix:
                        this.pSelected = this.pView6;
                        onGalleryClicked();
                        return;
                    case R.id.ivSeven:
                        this.pSelected = this.pView7;
                        onGalleryClicked();
                        return;
                    case R.id.ivEight:
                        this.pSelected = this.pView8;
                        onGalleryClicked();
                        return;
                    case R.id.ivNine:
                        this.pSelected = this.pView9;
                        onGalleryClicked();
                        return;
                    default:
                        return;
                }
        }
    }

    /**
     * Shows the horizontal list and gives it a new adapter over the cached paths for the active
     * mode. The mode flag decides which cache is used; assetPath matters only on the first load
     * for that mode. With no mode flag set, the list is shown with whatever adapter it already
     * had.
     */
    private void loadBG_OR_STICKER_OR_Frame(String assetPath) {
        this.hListView.setVisibility(View.VISIBLE);
        if (this.isFrameFlag) {
            if (this.strArrayAssetFrame == null) {
                this.strArrayAssetFrame = loadImagesFromAssets(assetPath);
            }
            this.hListView.setAdapter(new HorizontalItemAdapter(this, this.strArrayAssetFrame));
        } else if (this.isStickerFlag) {
            if (this.strArrayAssetStickerLove == null) {
                this.strArrayAssetStickerLove = loadImagesFromAssets(assetPath);
            }
            this.hListView.setAdapter(new HorizontalItemAdapter(this, this.strArrayAssetStickerLove));
        } else if (this.isBGFrameFlag) {
            if (this.strArrayAssetBG == null) {
                this.strArrayAssetBG = loadImagesFromAssets(assetPath);
            }
            this.hListView.setAdapter(new HorizontalItemAdapter(this, this.strArrayAssetBG));
        }
    }

    /**
     * Lists an asset folder into an array of the same length. Entries whose name contains .png,
     * .webp or .jpg become "folder/name", and the others stay null, so indexes match list
     * positions. For example, folder "bg" holding a.png and notes.txt gives ["bg/a.png", null].
     * Any exception returns null.
     */
    private String[] loadImagesFromAssets(String assetFolder) {
        try {
            String[] list = getResources().getAssets().list(assetFolder);
            String[] imageFolder = new String[list.length];
            if (list == null) {
                return imageFolder;
            }
            for (int i = 0; i < list.length; i++) {
                if (list[i].contains(".png") || list[i].contains(".webp") || list[i].contains(".jpg")) {
                    imageFolder[i] = assetFolder + File.separator + list[i];
                }
                Log.d("", list[i]);
            }
            return imageFolder;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Same as loadImagesFromAssets, except that only .png and .webp names are kept.
     */
    private String[] loadImagesFromAssetsFrames(String assetFolder) {
        try {
            String[] list = getResources().getAssets().list(assetFolder);
            String[] imageFolder = new String[list.length];
            if (list == null) {
                return imageFolder;
            }
            for (int i = 0; i < list.length; i++) {
                if (list[i].contains(".png") || list[i].contains(".webp")) {
                    imageFolder[i] = assetFolder + File.separator + list[i];
                }
                Log.d("", list[i]);
            }
            return imageFolder;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }


    }

    /**
     * Ends sticker editing and shows the ok icon, which tells the user that the next ivSave tap
     * confirms the open tool.
     */
    private void setTextOk() {
        if (this.mCurrentView != null) {
            this.mCurrentView.setInEdit(false);
        }
        this.ivSave.setImageResource(R.drawable.ok);

    }


    /**
     * Clears all tool-mode flags and isSticker; isShare is left as it was.
     */
    private void resetFlag() {
        this.isBGFrameFlag = false;
        this.isFrameFlag = false;
        this.isStickerFlag = false;
        this.isColorPicker = false;
        this.isShapeFlag = false;
        this.isSticker = false;
    }

    /**
     * Opens the FishBun album for exactly one image (min and max count 1) with the camera
     * disabled, after a hint toast. The picked image comes back through onActivityResult into
     * pSelected.
     */
    private void onGalleryClicked() {
        Toast.makeText(this, getString(R.string.select_instructions), Toast.LENGTH_LONG).show();
        FishBun.with(this).setImageAdapter(new GlideAdapter())
                .setActionBarColor(ContextCompat.getColor(this, R.color.colorPrimary), ContextCompat.getColor(this, R.color.colorPrimaryDark), true)
                .setAlbumThumbnailSize(150)
                .setMaxCount(1)
                .setMinCount(1)
                .setCamera(false)
                .textOnImagesSelectionLimitReached(getString(R.string.limit))
                .textOnNothingSelected(getString(R.string.no_photo))
                .setReachLimitAutomaticClose(false)
                .startAlbum();
    }

    /**
     * Draws a view into a new ARGB_8888 bitmap of the view's current size: first its background,
     * then the view itself. A view with zero width or height makes createBitmap throw
     * IllegalArgumentException.
     */
    public Bitmap getBitmapFromView(View view) {
        Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(returnedBitmap);
        Drawable bgDrawable = view.getBackground();
        if (bgDrawable != null) {
            bgDrawable.draw(canvas);
        } else {
            canvas.drawColor(Color.TRANSPARENT);
        }
        view.draw(canvas);
        return returnedBitmap;
    }

    /**
     * Shows the selector icons again after captureImage hid them.
     */
    public void visibleSelectorImage() {
        for (int i = 0; i < this.ivSelectorImage.length; i++) {
            if (this.ivSelectorImage[i] != null) {
                this.ivSelectorImage[i].setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Uses GONE, not INVISIBLE, so the icons leave the layout as well as the picture while the
     * snapshot is drawn.
     */
    public void invisibleSelectorImage() {
        for (int i = 0; i < this.ivSelectorImage.length; i++) {
            if (this.ivSelectorImage[i] != null) {
                this.ivSelectorImage[i].setVisibility(View.GONE);
            }
        }
    }

    /**
     * Position 0 clears the background or frame, to white or transparent. That choice is
     * not recorded in the temporaries. Sticker picks are loaded onto the shared sticker layer.
     */
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        if (this.isBGFrameFlag) {
            if (this.llBackground != null) {
                if (position == 0) {
                    this.llBackground.setBackgroundColor(Color.WHITE);
                } else {
                    this.llBackground.setBackground(new BitmapDrawable(getResources(), ImageLoader.getInstance().loadImageSync("assets://" + this.strArrayAssetBG[position])));
                    // Only non-zero picks are remembered; ivSave commits this value to preBGPos.
                    this.preTempBGPos = position;
                }
            }
        } else if (this.isFrameFlag) {
            if (this.squareFrameLayout != null) {
                if (position == 0) {
                    this.ivFrame.setBackgroundColor(Color.TRANSPARENT);
                } else {
                    this.ivFrame.setBackground(new BitmapDrawable(getResources(), ImageLoader.getInstance().loadImageSync("assets://" + this.strArrayAssetFrame[position])));
                    this.preTempFramePos = position;
                }
            }
        } else if (this.isStickerFlag && this.pStickerView != null) {
            // Asset stickers go onto the shared sticker layer, not into a separate StickerView, so
            // mViews does not track them.
            this.pStickerView.loadImages(this, ImageLoader.getInstance().loadImageSync("assets://" + this.strArrayAssetStickerLove[position]), false);
            this.preTempStickerPos = position;
        }
    }

    /**
     * Updates the channel for the bar that moved and places its tooltip over the thumb. Values are
     * left-padded to three characters: 7 shows as "  7", 42 as " 42" and 200 as "200". All three
     * temporaries are then refreshed and the background is repainted with the combined colour.
     */
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (seekBar.getId() == R.id.redSeekBar) {
            this.red = progress;
            this.thumbRect = seekBar.getThumb().getBounds();
            // Thumb bounds are measured from the bar's padded track, so the left padding is added
            // to line the tooltip up with the thumb.
            this.redToolTip.setX(this.seekBarLeft + this.thumbRect.left);
            if (progress < 10) {
                this.redToolTip.setText("  " + this.red);
            } else if (progress < 100) {
                this.redToolTip.setText(" " + this.red);
            } else {
                this.redToolTip.setText(String.valueOf(this.red));
            }
        } else if (seekBar.getId() == R.id.greenSeekBar) {
            this.green = progress;
            this.thumbRect = seekBar.getThumb().getBounds();
            this.greenToolTip.setX(seekBar.getPaddingLeft() + this.thumbRect.left);
            if (progress < 10) {
                this.greenToolTip.setText("  " + this.green);
            } else if (progress < 100) {
                this.greenToolTip.setText(" " + this.green);
            } else {
                this.greenToolTip.setText(String.valueOf(this.green));
            }
        } else if (seekBar.getId() == R.id.blueSeekBar) {
            this.blue = progress;
            this.thumbRect = seekBar.getThumb().getBounds();
            this.blueToolTip.setX(this.seekBarLeft + this.thumbRect.left);
            if (progress < 10) {
                this.blueToolTip.setText("  " + this.blue);
            } else if (progress < 100) {
                this.blueToolTip.setText(" " + this.blue);
            } else {
                this.blueToolTip.setText(String.valueOf(this.blue));
            }
        }
        // All three channels are copied on every change, so the preTemp colour always matches what
        // the background currently shows.
        this.preTempB = this.blue;
        this.preTempG = this.green;
        this.preTempR = this.red;
        this.llBackground.setBackgroundColor(Color.rgb(this.red, this.green, this.blue));
    }

    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    /**
     * Sticker currently in edit mode. It is null until the first text sticker is added;
     * setCurrentEdit and onEdit move the edit state.
     */
    private StickerView mCurrentView;

    /**
     * Exactly one destination is used per call, and none if the image could not be written.
     * Sticker mode takes priority over share, and otherwise the image opens in ResultActivity.
     */
    private void generateBitmap() {
        File f = captureImage();
        // The icons are restored right after capture, whether or not the file was written.
        visibleSelectorImage();
        if (f == null) {
            return;
        }
        String savedFilePath = f.getAbsolutePath();

        if (this.isSticker) {

            Intent intent = new Intent(this, AddStickerActivity.class);
            intent.putExtra("saved_file_path_for_sticker", savedFilePath);
            startActivity(intent);
            // Cleared once the sticker editor is launched, so a later save or share is not sent
            // there.
            isSticker = false;

        } else if (isShare) {

            String shareBody = getString(R.string.compartir);

            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("image/*");
            // The file is shared through a FileProvider content Uri whose authority comes from a
            // string resource; that authority must match a provider declared in the manifest.
            share.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this, getString(R.string.file_provider_authority), new File(savedFilePath)));
            share.putExtra(Intent.EXTRA_TEXT, shareBody);
            startActivity(Intent.createChooser(share,getString(R.string.compartir_tarjeta)));

        } else {
            Intent intent = new Intent(this, ResultActivity.class);
            intent.putExtra("imagepath", savedFilePath);
            startActivity(intent);

        }
    }

    /**
     * Takes the edit frame off the current sticker and hides the cell selector icons before the
     * snapshot, so neither appears in the saved PNG. The file name is built from the current time
     * in milliseconds. If writing fails, null is returned.
     */
    private File captureImage() {
        if (this.mCurrentView != null) {
            this.mCurrentView.setInEdit(false);
        }
        invisibleSelectorImage();
        String fileName = "image" + Calendar.getInstance().getTimeInMillis() + ".png";
        // The PNG goes into the directory from Constant.getFilePath, under a name built from the
        // current time in milliseconds.
        File file = new File(Constant.getFilePath(this), fileName);
        try {
            FileOutputStream out = new FileOutputStream(file);
            Bitmap bitmap = getBitmapFromView(this.squareFrameLayout);
            // PNG is lossless, so the quality value 90 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 90, out);
            out.flush();
            out.close();
            // Asks the media scanner to index the new file so gallery apps can find it; the
            // completion callback does nothing.
            MediaScannerConnection.scanFile(getApplicationContext(), new String[]{file.getAbsolutePath()}, null, new MediaScannerConnection.OnScanCompletedListener() {
                public void onScanCompleted(String path, Uri uri) {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return file;
    }

    /**
     * Wraps a bitmap in a StickerView that fills squareFrameLayout, appends it to mViews and makes
     * it the one being edited. The listener handles deletion, edit hand-over and moving a sticker
     * to the end of mViews.
     */
    private void addStickerView(Bitmap b) {
        final StickerView stickerView = new StickerView(this);
        stickerView.setBitmap(b);
        stickerView.setOperationListener(new StickerView.OperationListener() {
            public void onDeleteClick() {
                CollegeActivity.this.mViews.remove(stickerView);
                CollegeActivity.this.squareFrameLayout.removeView(stickerView);
            }

            // Hands edit mode to the tapped sticker. mCurrentView is already set here, because
            // setCurrentEdit ran when the first sticker was added.
            public void onEdit(StickerView stickerView) {
                CollegeActivity.this.mCurrentView.setInEdit(false);
                CollegeActivity.this.mCurrentView = stickerView;
                CollegeActivity.this.mCurrentView.setInEdit(true);
            }

            // Reorders mViews only: the sticker moves to the end unless it is already last. The
            // child order in squareFrameLayout is not changed here.
            public void onTop(StickerView stickerView) {
                int position = CollegeActivity.this.mViews.indexOf(stickerView);
                if (position != CollegeActivity.this.mViews.size() - 1) {
                    CollegeActivity.this.mViews.add(CollegeActivity.this.mViews.remove(position));
                }
            }
        });
        this.squareFrameLayout.addView(stickerView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        this.mViews.add(stickerView);
        setCurrentEdit(stickerView);
    }

    /**
     * Keeps at most one sticker in edit mode by turning off the previous one before switching on
     * the new one.
     */
    private void setCurrentEdit(StickerView stickerView) {
        if (this.mCurrentView != null) {
            this.mCurrentView.setInEdit(false);
        }
        this.mCurrentView = stickerView;
        stickerView.setInEdit(true);
    }

    /**
     * Spinner adapter over font file names. Each row shows a label made by dropping the first
     * character and the last four of the name, drawn in that font from assets/fonts; for example,
     * "_Sample.ttf" is shown as "Sample".
     */
    private class SpinerAdapter extends BaseAdapter {
        Activity activity;
        List<String> fontList;

        private SpinerAdapter(Activity activity, List<String> fontList) {
            this.activity = activity;
            this.fontList = fontList;
        }

        public int getCount() {
            return this.fontList.size();
        }

        public Object getItem(int i) {
            return this.fontList.get(i);
        }

        public long getItemId(int i) {
            return i;
        }

        /**
         * A new row is inflated and a Typeface is created from the asset on every call, since
         * convertView is not reused. A name shorter than five characters would make substring
         * throw.
         */
        public View getView(int i, View convertView, ViewGroup parent) {
            convertView = LayoutInflater.from(this.activity).inflate(R.layout.spinneritem, null);
            TextView txttype = convertView.findViewById(R.id.txttype);
            txttype.setText(this.fontList.get(i).substring(1, this.fontList.get(i).length() - 4));
            txttype.setTypeface(Typeface.createFromAsset(CollegeActivity.this.getAssets(), "fonts/" + this.fontList.get(i)));
            return convertView;
        }
    }

    /**
     * Dialog for writing text. The user picks a font, style, alignment, size and colour on the
     * preview field. OK renders the preview layout into a bitmap and adds it as a sticker on the
     * collage.
     */
    private class CustomDialogText extends Dialog implements View.OnClickListener {
        ImageView acenter;
        ImageView alignleft;
        ImageView aright;
        Spinner fontspinner;
        Activity activity;
        RelativeLayout imglayout;
        ImageView imgtextcolor;
        TextView llcancelbutton;
        Typeface myFont;
        DiscreteSeekBar seekBarTextSize;
        EditText tatootext;
        ImageView textstypebold;
        ImageView textstypebolditalik;
        ImageView textstypeitalik;
        ImageView textstypenormal;
        TextView yes;

        private CustomDialogText(Activity a) {
            super(a);
            this.activity = a;
        }

        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // The feature has to be requested before setContentView.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView(R.layout.popupdialogtext);
            // Font file names from the fontcategory array resource; each must exist under
            // assets/fonts for createFromAsset to succeed.
            final List<String> fontList = Arrays.asList(CollegeActivity.this.getResources().getStringArray(R.array.fontcategory));
            this.imglayout = findViewById(R.id.imglayout);
            this.yes = findViewById(R.id.llokbutton);
            this.tatootext = findViewById(R.id.tatootext);
            this.imgtextcolor = findViewById(R.id.imgtextcolor);
            this.llcancelbutton = findViewById(R.id.llcancelbutton);
            this.textstypebold = findViewById(R.id.textstypebold);
            this.textstypeitalik = findViewById(R.id.textstypeitalik);
            this.textstypebolditalik = findViewById(R.id.textstypebolditalik);
            this.textstypenormal = findViewById(R.id.textstypenormal);
            this.alignleft = findViewById(R.id.alignleft);
            this.acenter = findViewById(R.id.acenter);
            this.aright = findViewById(R.id.aright);
            this.fontspinner = findViewById(R.id.buttonchange);
            this.fontspinner.setAdapter(new SpinerAdapter(this.activity, fontList));
            this.fontspinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                    // A font pick replaces the whole typeface, so a style chosen earlier is
                    // dropped until a style button is pressed again.
                    CustomDialogText.this.myFont = Typeface.createFromAsset(CollegeActivity.this.getAssets(), "fonts/" + fontList.get(position));
                    CustomDialogText.this.tatootext.setTypeface(CustomDialogText.this.myFont);
                }

                public void onNothingSelected(AdapterView<?> adapterView) {
                }
            });
            this.aright.setOnClickListener(this);
            this.alignleft.setOnClickListener(this);
            this.acenter.setOnClickListener(this);
            this.yes.setOnClickListener(this);
            this.llcancelbutton.setOnClickListener(this);
            this.imgtextcolor.setOnClickListener(this);
            this.textstypebold.setOnClickListener(this);
            this.textstypeitalik.setOnClickListener(this);
            this.textstypebolditalik.setOnClickListener(this);
            this.textstypenormal.setOnClickListener(this);
            this.seekBarTextSize = findViewById(R.id.seekbarbrightness);
            // Starts the size slider at 25. The listener is attached after this call, so the
            // initial value does not resize the text.
            this.seekBarTextSize.setProgress(25);
            this.seekBarTextSize.setOnProgressChangeListener(new DiscreteSeekBar.OnProgressChangeListener() {
                public void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser) {
                    // setTextSize with one argument treats the value as scaled pixels (sp).
                    CustomDialogText.this.tatootext.setTextSize(value);
                }

                public void onStartTrackingTouch(DiscreteSeekBar seekBar) {
                }

                public void onStopTrackingTouch(DiscreteSeekBar seekBar) {
                }
            });
        }

        public void onClick(View v) {
            if (v.getId() == R.id.aright) {
                this.tatootext.setGravity(Gravity.RIGHT);
            } else if (v.getId() == R.id.alignleft) {
                this.tatootext.setGravity(Gravity.LEFT);
            } else if (v.getId() == R.id.acenter) {
                this.tatootext.setGravity(Gravity.CENTER);
            } else if (v.getId() == R.id.llokbutton) {
                // Empty text shows a toast and keeps the dialog open; only non-empty text becomes
                // a sticker.
                if (!this.tatootext.getText().toString().equals("")) {
                    // The cursor is hidden first so that it is not drawn into the sticker bitmap.
                    this.tatootext.setCursorVisible(false);
                    // The sticker is built before dismiss, while imglayout is still laid out and
                    // has a non-zero size for the snapshot.
                    CollegeActivity.this.addStickerView(textAsBitmap(this.tatootext.getText().toString(), this.tatootext.getTextSize(), this.tatootext.getCurrentTextColor(), this.tatootext.getTypeface()));
                    dismiss();
                } else {
                    Toast.makeText(this.activity, CollegeActivity.this.getResources().getString(R.string.write_text), Toast.LENGTH_SHORT).show();
                }
            } else if (v.getId() == R.id.llcancelbutton) {
                dismiss();
            } else if (v.getId() == R.id.imgtextcolor) {
                openDialog();
            } else if (v.getId() == R.id.textstypebold) {
                // Each style applies to the font last picked in the spinner.
                this.tatootext.setTypeface(this.myFont, Typeface.BOLD);
            } else if (v.getId() == R.id.textstypeitalik) {
                this.tatootext.setTypeface(this.myFont, Typeface.ITALIC);
            } else if (v.getId() == R.id.textstypebolditalik) {
                this.tatootext.setTypeface(this.myFont, Typeface.BOLD_ITALIC);
            } else if (v.getId() == R.id.textstypenormal) {
                this.tatootext.setTypeface(this.myFont, Typeface.NORMAL);
            }
        }

        private void openDialog() {
            // Colour picker with a flower wheel, density 12 and white as the starting colour. Live
            // selection changes are ignored; only the ok button applies the colour, and cancel
            // does nothing.
            ColorPickerDialogBuilder.with(this.activity).setTitle("Choose color").initialColor(Color.WHITE).wheelType(ColorPickerView.WHEEL_TYPE.FLOWER).density(12).setOnColorSelectedListener(new OnColorSelectedListener() {
                public void onColorSelected(int i) {
                }
            }).setPositiveButton("ok", new ColorPickerClickListener() {
                public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {
                    CustomDialogText.this.setEditTextColor(selectedColor);
                }
            }).setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                }
            }).build().show();
        }

        private void setEditTextColor(int color) {
            this.tatootext.setTextColor(color);
        }

        // Renders the text preview layout; the text parameters are not used for drawing.
        private Bitmap textAsBitmap(String text, float textSize, int textColor, Typeface font) {
            // The bitmap takes imglayout's current size and captures everything drawn inside it,
            // including the styled preview text.
            Bitmap bitmap = Bitmap.createBitmap(this.imglayout.getWidth(), this.imglayout.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            this.imglayout.draw(canvas);
            return bitmap;
        }
    }
}
