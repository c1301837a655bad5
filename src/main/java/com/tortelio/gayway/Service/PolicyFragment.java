/*
 * Policy page of the intro flow: a link text and a go-on button share one click handler. A click
 * on the link opens a privacy policy page through an ACTION_VIEW intent. A click on any other view
 * calls the NextListener given to Companion.getInstance, which in IntroActivity starts the
 * geolocation request. onCreateView finds the views and attaches the handler, so it must run
 * before any click.
 */
package com.tortelio.gayway.Service;

import android.app.Fragment;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.tortelio.gayway.R;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.Locale;

public final class PolicyFragment extends Fragment implements View.OnClickListener {
    /**
     * Single shared factory; the marker argument passed here is ignored.
     */
    public static final Companion Companion = new Companion(null);
    private NextListener next;
    private Locale locale;
    private TextView please_text;
    private TextView text_view;
    private Button goOnButton;

    /**
     * The go-on button and the link both use this handler, so the clicked view is told apart by
     * identity with text_view. text_view is set in onCreateView before any listener is attached,
     * so the null branch runs only if onClick is called directly.
     */
    public void onClick(View view) {

        TextView link_text = text_view;

        if (link_text!= null) {


            if (Intrinsics.areEqual(view, link_text)) {

                Intent intent = new Intent(Intent.ACTION_VIEW);
                // Opens the policy address in whatever app handles ACTION_VIEW for it.
                // startActivity throws ActivityNotFoundException if no app does.
                intent.setData(Uri.parse("https://privacy-policy.example/privacy.html"));
                startActivity(intent);
                onBackPressed();
            } else {

                NextListener nextListener = next;
                if (nextListener!= null) {
                    // In IntroActivity this starts the geolocation request.
                    nextListener.onNext();
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("next");
                    throw null;
                }
            }
        }
        else {
            Intrinsics.throwUninitializedPropertyAccessException("text_view");
            throw null;
        }
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");

        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View view = inflater.inflate(R.layout.about_policy, container, false);
        View findViewById = view.findViewById(R.id.go_on_button_);
        Intrinsics.checkNotNullExpressionValue(findViewById, "root.findViewById(R.id.go_on_button_)");
        goOnButton = (Button) findViewById;
        View findViewById2 = view.findViewById(R.id.link_policy);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "root.findViewById(R.id.link_policy)");
        text_view = (TextView) findViewById2;
        View findViewById3 = view.findViewById(R.id.please_text_policy);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "root.findViewById(R.id.please_text_policy)");
        please_text = (TextView) findViewById3;

        TextView link_text = text_view;

        if (link_text!= null) {
            // setClickable makes the view take clicks for onClick; LinkMovementMethod lets links
            // inside the text respond to touches.
            link_text.setClickable(true);
            link_text = text_view;
            if (link_text!= null) {
                link_text.setMovementMethod(LinkMovementMethod.getInstance());
                link_text = text_view;
                if (link_text!= null) {
                    // A color state list, so the text color follows the view's pressed and other
                    // states.
                    link_text.setTextColor(getResources().getColorStateList(R.color.color_text));
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("text_view");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("text_view");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("text_view");
            throw null;
        }

        link_text = text_view;
        if (link_text!= null) {
            // Clears every paint flag, such as underline, from the link text.
            link_text.setPaintFlags(0);
            Button goOnButton = this.goOnButton;
            if (goOnButton!= null) {
                // Listeners are attached last, after every view field is assigned, which onClick
                // relies on.
                goOnButton.setOnClickListener(this);
                link_text = text_view;
                if (link_text!= null) {
                    link_text.setOnClickListener(this);
                    return view;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("goOnButton");
                throw null;
            }
        }
        Intrinsics.throwUninitializedPropertyAccessException("text_view");
        throw null;
    }

    public final void onBackPressed() {
    }

    public static final class Companion {
        /**
         * Only instances made here have next set. When it is null, the go-on click throws
         * instead of moving on.
         */
        public final PolicyFragment getInstance(NextListener next) {
            Intrinsics.checkNotNullParameter(next, "next");

            PolicyFragment policyFragment = new PolicyFragment();
            policyFragment.next=next;
            return policyFragment;

        }


        private Companion() {
        }

        /**
         * Lets the static Companion field be built from outside; the marker is ignored.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

    }
    /**
     * Callback for the go-on click; the Companion stores it in next.
     */
    public interface NextListener {
        void onNext();
    }
}
