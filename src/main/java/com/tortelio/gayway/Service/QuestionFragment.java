/*
 * Question page of the intro flow: a toggle button controls whether the go-on button is visible,
 * and a go-on click calls the NextListener given to Companion.getInstance. In IntroActivity that
 * listener shows the policy page. onCreateView finds the views and attaches both listeners, so it
 * must run before any toggle or click. Each handler throws UninitializedPropertyAccessException if
 * its field is still null.
 */
package com.tortelio.gayway.Service;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.tortelio.gayway.R;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.Locale;

public final class QuestionFragment extends Fragment implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    public static final Companion Companion = new Companion(null);
    private NextListener next;
    private TextView question_sub;
    private TextView question_title;
    private ToggleButton toggle_button;
    private Button goOnButton;
    private Locale locale;

    /**
     * Checked shows the go-on button. Unchecked makes it INVISIBLE, which hides it but keeps its
     * space in the layout. Its visibility before the first toggle comes from the layout.
     */
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        Intrinsics.checkNotNullParameter(buttonView, "buttonView");

        if (isChecked) {
            Button goOnButton = this.goOnButton;
            if (goOnButton!= null) {
                goOnButton.setVisibility(View.VISIBLE);
                return;
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("goOnButton");
                throw null;
            }
        }
        Button goOnButton2 = this.goOnButton;
        if (goOnButton2!= null) {
            goOnButton2.setVisibility(View.INVISIBLE);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("goOnButton");
            throw null;
        }
    }

    /**
     * Only goOnButton has this click listener, so the view is not checked. next is null on an
     * instance not made by getInstance, and then this throws.
     */
    public void onClick(View v) {

        NextListener nextListener = next;
        if (nextListener!= null) {
            nextListener.onNext();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("next");
            throw null;
        }
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");

        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View view = inflater.inflate(R.layout.connection_fragment, container, false);
        View findViewById = view.findViewById(R.id.go_on_button__to_policy);
        Intrinsics.checkNotNullExpressionValue(findViewById, "root.findViewById(R.id.go_on_button__to_policy)");
        goOnButton = (Button) findViewById;
        View findViewById2 = view.findViewById(R.id.toggle_button);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "root.findViewById(R.id.toggle_button)");
        toggle_button = (ToggleButton) findViewById2;
        View findViewById3 = view.findViewById(R.id.question_title);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "root.findViewById(R.id.question_title)");
        question_title = (TextView) findViewById3;
        View findViewById4 = view.findViewById(R.id.question_sub_title);
        Intrinsics.checkNotNullExpressionValue(findViewById4, "root.findViewById(R.id.question_sub_title)");
        question_sub = (TextView) findViewById4;

        Button goOnButton = this.goOnButton;
        if (goOnButton!= null) {
            // Handlers are attached only after all view fields are set, so onClick and
            // onCheckedChanged never see a null goOnButton.
            goOnButton.setOnClickListener(this);
            ToggleButton toggleButton = this.toggle_button;
            if (toggleButton!= null) {
                toggleButton.setOnCheckedChangeListener(this);
                return view;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("goOnButton");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("toggle_button");
        throw null;
    }

    public static final class Companion {
        /**
         * Only this factory sets next; an instance the framework recreates has none, and its go-on
         * click throws.
         */
        public final QuestionFragment getInstance(NextListener next) {
            Intrinsics.checkNotNullParameter(next, "next");

            QuestionFragment questionFragment = new QuestionFragment();
            questionFragment.next=next;
            return questionFragment;

        }


        private Companion() {
        }

        /**
         * Lets the static Companion field be built; the marker is ignored.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

    }
    /**
     * Callback for the go-on click; IntroActivity uses it to show the policy page.
     */
    public interface NextListener {
        void onNext();
    }
}
