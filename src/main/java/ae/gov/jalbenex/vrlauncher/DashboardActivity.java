/*
 * Shows the signed-in user's name and photo and launches one of two VR apps with the session
 * token. onCreate reads the AccessToken from the Intent and hands it to the user data source.
 * getUser then picks the employer or employee profile request by role, and each callback fills in
 * the name and picture and hides the loader. The launch buttons start the installed VR app with
 * the raw token string, or open a store link when the app is missing. Logout clears the saved
 * token and returns to login.
 */
package ae.gov.jalbenex.vrlauncher;

import ae.gov.jalbenex.vrlauncher.dataPojo.AccessToken;
import ae.gov.jalbenex.vrlauncher.dataPojo.Employee;
import ae.gov.jalbenex.vrlauncher.dataPojo.Employer;
import ae.gov.jalbenex.vrlauncher.login.LoginActivity;
import ae.gov.jalbenex.vrlauncher.network.InjectionProvider;
import ae.gov.jalbenex.vrlauncher.network.LinksManager;
import ae.gov.jalbenex.vrlauncher.network.configLayer.Message;
import ae.gov.jalbenex.vrlauncher.network.remoteConnections.UserRemoteDataSource;
import ae.gov.jalbenex.vrlauncher.network.remoteContracts.UserDataSource;
import ae.gov.jalbenex.vrlauncher.utility.Helper;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

public class DashboardActivity extends AppCompatActivity {

    /**
     * Extra key used both to read the parcelled AccessToken from the starting Intent and to pass
     * the raw token string to the VR apps.
     */
    public static final String ACCESS_TOKEN = "at";
    /**
     * Package names checked by isPackageInstalled and used for the launch intents: the Oculus
     * button uses the first and the Play button the second.
     */
    private  String MOHRE_VR_PACKAGE_NAME = "ae.gov.mohre.vr";
    private  String MOHRE_GOOGLE_VR_PACKAGE_NAME = "ae.gov.mohre.mohrevr";

    @BindView(R.id.user_civ)
    CircleImageView mUserCiv;
    @BindView(R.id.visitor_name)
    TextView visitorNameText;
    @BindView(R.id.progress_loader)
    View mProgressView;
    @BindView(R.id.launch_play_btn)
    View googleVRlauncherBtn;
    @BindView(R.id.launch_btn)
    View oculusVRlauncherBtn;

    /**
     * Set in getBundle from the Intent. getUser dereferences it during onCreate, so the starting
     * Intent must carry this extra.
     */
    private AccessToken accessToken;

    UserRemoteDataSource userRemoteDataSource;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);

        ButterKnife.bind(this);

        getBundle();

        // The Oculus URL comes from LinksManager. When it is empty the button becomes INVISIBLE,
        // which, unlike GONE, keeps its space in the layout.
        boolean shouldHideOculusBtn = Uri.parse(LinksManager.getInstance().getVrOculusUrl()).toString().isEmpty();
        if (shouldHideOculusBtn)
        oculusVRlauncherBtn.setVisibility(View.INVISIBLE);

        userRemoteDataSource= InjectionProvider.provideUserRemoteDataSource();

        // The token is handed to the data source before getUser starts any profile request.
        userRemoteDataSource.setTempRequestArgs(accessToken);

        getUser(accessToken);

    }


    private void getBundle() {
        accessToken = getIntent().getParcelableExtra(ACCESS_TOKEN);
    }


    /**
     * Shows the loader, then requests the employer profile. Success sets the name and photo, and
     * failure shows the profile_failed text filled with the Message code; both paths hide the
     * loader.
     */
    private void getBasicEmployerProfile(){
        showProgress(true);
        userRemoteDataSource.getBasicEmployerProfile(new UserDataSource.GetEmployerUserCallback() {
            @Override
            public void onUserLoaded(Employer user) {
                    if (user != null) {
                        visitorNameText.setText(user.getName());
                        createPicture(user.getPhoto().getImageUrl());
                        showProgress(false);
                    }
            }

            @Override
            public void onUserLoadFail(Message errorCode) {
                visitorNameText.setText(getString(R.string.profile_failed, errorCode.getCode()));
                showProgress(false);
            }
        });
    }

    /**
     * Same flow as getBasicEmployerProfile, using the employee request and the Employee type.
     */
    private void getBasicEmployeeProfile() {
        showProgress(true);
        userRemoteDataSource.getBasicEmployeeProfile(new UserDataSource.GetEmployeeUserCallback() {
            @Override
            public void onUserLoaded(Employee user) {
                if (user != null) {
                    visitorNameText.setText(user.getName());
                    createPicture(user.getPhoto().getImageUrl());
                    showProgress(false);
                }
            }

            @Override
            public void onUserLoadFail(Message errorCode) {
                visitorNameText.setText(getString(R.string.profile_failed, errorCode.getCode()));
                showProgress(false);
            }
        });
    }


    /**
     * Roles are matched exactly and with case. Claims.getRole only yields "Employer",
     * "Employee" or null, and any other value loads no profile.
     */
    void getUser(AccessToken accessToken) {
        if ("Employer".equals(accessToken.getClaims().getRole())){
            getBasicEmployerProfile();
        }
        else if ("Employee".equals(accessToken.getClaims().getRole())) {
            getBasicEmployeeProfile();
        }
    }

    /**
     * If the VR app is installed, its launch intent gets the raw token string under the "at"
     * extra, not the parcelled AccessToken. Otherwise the Oculus URL is opened with ACTION_VIEW.
     */
    @OnClick(R.id.launch_btn)
    public void onLaunchOculusTapped(){

        if (isPackageInstalled(this,MOHRE_VR_PACKAGE_NAME)) {

            Intent intent = getPackageManager().getLaunchIntentForPackage(MOHRE_VR_PACKAGE_NAME);
            intent.putExtra(ACCESS_TOKEN,accessToken.getAccessToken());
            startActivity(intent);
        } else {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse(LinksManager.getInstance().getVrOculusUrl()))); //Oculus
        }
    }

    /**
     * Same as onLaunchOculusTapped for the second package, falling back to the Play Store URL from
     * LinksManager.
     */
    @OnClick(R.id.launch_play_btn)
    public void onLaunchPlayTapped() {
        if (isPackageInstalled(this,MOHRE_GOOGLE_VR_PACKAGE_NAME)){
            Intent intent = getPackageManager().getLaunchIntentForPackage(MOHRE_GOOGLE_VR_PACKAGE_NAME);
            intent.putExtra(ACCESS_TOKEN,accessToken.getAccessToken());
            startActivity(intent);
        }
        else {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse(LinksManager.getInstance().getVrPlayStoreUrl()))); //Google
        }
    }




    /**
     * getPackageInfo throws NameNotFoundException for a package that is not installed, and that
     * becomes false. GET_ACTIVITIES only adds activity details to a lookup whose result is
     * discarded.
     */
    public static boolean isPackageInstalled(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();
        try {
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
    /**
     * Clears the stored token, then replaces the whole task with LoginActivity.
     */
    @OnClick(R.id.logout_btn)
    public void onLogoutTapped(){
        // The preference key is Helper.ACCESS_TOKEN ("ACCESS_TOKEN"), not the "at" value of this
        // class's ACCESS_TOKEN constant.
        Helper.saveObjectToSharedPreference(Helper.ACCESS_TOKEN, null,this);
        Intent intent = new Intent(this, LoginActivity.class);
        // CLEAR_TASK together with NEW_TASK removes every activity in the task, so Back from
        // LoginActivity cannot return here. finish() also closes this one.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK |
                Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();

    }

    /**
     * Glide loads the URL in the background and sets the image on mUserCiv. Glide.with(this) ties
     * the request to this activity's lifecycle.
     */
    private void createPicture(String userPictureUrl) {
        Glide
                .with(this)
                .load(userPictureUrl)
                .into(mUserCiv);
    }

    /**
     * From API 13 on, the loader's alpha is animated to 1 or 0 over the system short animation
     * time, and its visibility is set before the animation and again when it ends. Older versions
     * only toggle visibility.
     */
    private void showProgress(final boolean show) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
            int shortAnimTime = getResources().getInteger(android.R.integer.config_shortAnimTime);
            mProgressView.setVisibility(show? View.VISIBLE: View.GONE);
            mProgressView.animate().setDuration(shortAnimTime).alpha(show? 1.0f: 0.0f).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    mProgressView.setVisibility(show? View.VISIBLE: View.GONE);
                }
            });
        } else {
            mProgressView.setVisibility(show? View.VISIBLE: View.GONE);
        }
    }
}
