/*
 * Shows the About screen: it inflates the layout, binds its views, then wires the privacy,
 * website, email and back actions and fills in the app version. findViewById must run before
 * setListeners, because the listeners and the version text use the fields it assigns.
 */
package com.solrivik.learntamilalphabets.fragment;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.solrivik.learntamilalphabets.R;
import com.solrivik.learntamilalphabets.utlity.Utility;

public class AboutFragment extends Fragment {

    TextView privacyTextView, mailTextView, websiteTextView, versionTextView;
    RelativeLayout backRlayout;

    public AboutFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_about, container, false);
        findViewById(rootView);
        setListeners();
        return rootView;
    }

    private void setListeners() {
        // Both links open a fixed address through Utility.openBrowser.
        privacyTextView.setOnClickListener(v ->
                Utility.openBrowser(getActivity(), "http://www.appsite.example/privacy.html"));

        websiteTextView.setOnClickListener(v ->
                Utility.openBrowser(getActivity(), "http://www.appsite.example"));

        mailTextView.setOnClickListener(v -> {
            // ACTION_SENDTO with a mailto: Uri limits the handlers to email apps. The address is
            // read from the displayed text at click time, and the chooser lets the user pick the
            // app.
            Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
            emailIntent.setData(Uri.parse("mailto:" + mailTextView.getText().toString()));
            startActivity(Intent.createChooser(emailIntent, "Send Email"));
        });

        backRlayout.setOnClickListener(v -> {
            // getActivity is null once the fragment is detached. popBackStackImmediate pops the
            // top back-stack entry synchronously, which returns to the previous screen.
            if (getActivity() != null) {
                getActivity().getSupportFragmentManager().popBackStackImmediate();
            }
        });

        // The version is looked up once, when the view is created. If the package name is not
        // found, the error is printed and the version text stays as the layout left it.
        try {
            if (getActivity() != null) {
                PackageInfo pInfo = getActivity().getPackageManager().
                        getPackageInfo(getActivity().getPackageName(), 0);
                String version = pInfo.versionName;
                versionTextView.setText("Version " + version);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Despite the name, this only assigns view fields from the inflated root.
     */
    private void findViewById(View v) {
        versionTextView = v.findViewById(R.id.version_txt);
        mailTextView = v.findViewById(R.id.mail_txt);
        privacyTextView = v.findViewById(R.id.privacy_txt);
        websiteTextView = v.findViewById(R.id.website_txt);
        backRlayout = v.findViewById(R.id.back_rlayout);
    }

}
