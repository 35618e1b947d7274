/*
 * Fills in an agreement dialog from the fragment's state when it is given an AgreementViewUpdater.
 * Kind 0 only shows the minor-age text. Any other kind binds the whole layout. It sets section
 * visibility from the guest-id flag and chooses the agreement texts from the European flag and the
 * region code. It then wires both buttons to the fragment's errorCallback and sizes the dividers,
 * the button row and the margins from the screen size.
 */
package com.talriren.pen.ui.setup;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.talriren.pen.ui.drawing.activity.propainting.view.DrawingViewUtils;

import java.util.function.Consumer;

import app.databinding.DialogCheckBoxBinding;

public final class SetupUiBinder implements Consumer
{
   public final int kind;
   public final OnboardingAgreementFragment model;
    public SetupUiBinder(OnboardingAgreementFragment model, int kind) {
        this.kind = kind;
        this.model = model;
    }
    @Override
    public final void accept(Object object) {
        // Kind is fixed at construction, so each instance always does the same job, and every kind
        // other than 0 runs the full binding.
        switch (kind){
            case 0: {
                AgreementViewUpdater viewUpdater = (AgreementViewUpdater) object;
                viewUpdater.showMinorAgeText(model.minorAge);
            } break;
            default: {
                int i;
                AgreementViewUpdater viewUpdater = (AgreementViewUpdater) object;
                boolean hasGuestId = model.hasGuestIdOnCreate;
                boolean isEuropeanCountry = model.isEuropeanCountry;
                DialogCheckBoxBinding binding = viewUpdater.binding;
                binding.checkBox.setOnCheckedChangeListener(new AgreementCheckListener(viewUpdater, hasGuestId));
                // The check box and its divider are hidden when a guest id existed at creation;
                // the TR branch below can hide them as well.
                binding.checkBox.setVisibility(hasGuestId ? View.GONE : View.VISIBLE);
                binding.divider.setVisibility(hasGuestId ? View.GONE : View.VISIBLE);
                View firstSection = binding.firstSection;
                // The first section is hidden only for a guest id outside Europe, so European
                // users always see it.
                if (hasGuestId && !isEuropeanCountry) {
                    firstSection.setVisibility(View.GONE);
                } else {
                    firstSection.setVisibility(View.VISIBLE);
                }
                // Agreement text visibility depends on the region
                String region = raltatia.reflect.AppUtils.getRegionCode();
                // Visibility is set in this pass and the texts in the next one, which reads the
                // region code again; in both passes the European flag takes priority over the
                // region.
                if (isEuropeanCountry) {
                    binding.titleText.setVisibility(View.VISIBLE);
                    binding.subtitleText.setVisibility(View.GONE);
                } else {
                    // A region not listed here leaves the title and subtitle visibility as the
                    // layout already had it.
                    switch (region) {
                        case "BR":
                        case "EU":
                        case "TR":
                            binding.titleText.setVisibility(View.VISIBLE);
                            // The subtitle shows only when m_2.s0() returns false, which is the
                            // same test that later decides whether its text is set.
                            i = raltatia.jvm.internal.m_2.s0() ? View.GONE : View.VISIBLE;
                            binding.subtitleText.setVisibility(i);
                            // TR shares the BR and EU rules for title and subtitle, but it also
                            // drops the check box and its divider.
                            if ("TR".equals(region)) {
                                binding.divider.setVisibility(View.GONE);
                                binding.checkBox.setVisibility(View.GONE);
                            }
                            break;
                        case "VN":
                        case "KR":
                        case "US":
                        case "GL":
                            binding.titleText.setVisibility(View.VISIBLE);
                            binding.subtitleText.setVisibility(View.GONE);
                            break;
                    }
                    ((LinearLayout.LayoutParams) binding.container.getLayoutParams()).gravity = binding.subtitleText.getVisibility() == View.GONE ? 16 : 48;
                }
                region = raltatia.reflect.AppUtils.getRegionCode();
                if (!model.isEuropeanCountry) {
                    // The number passed to buildAgreementMessage selects the variant: 3 for the BR
                    // and EU title, 1 for KR, US, GL and VN, 4 for TR, 2 for any subtitle, and 6
                    // for Europe.
                    switch (region) {
                        case "BR":
                        case "EU":
                            // LinkMovementMethod is set on each text view that gets a built
                            // message, so that links in the message respond to taps.
                            binding.titleText.setMovementMethod(LinkMovementMethod.getInstance());
                            SpannableStringBuilder title = raltatia.reflect.AppUtils.buildAgreementMessage(model, 3);
                            binding.titleText.setText(title);
                            if (!raltatia.jvm.internal.m_2.s0()) {
                                binding.subtitleText.setMovementMethod(LinkMovementMethod.getInstance());
                                title = raltatia.reflect.AppUtils.buildAgreementMessage(model, 2);
                                binding.subtitleText.setText(title);
                            }
                            break;
                        case "KR":
                        case "US":
                        case "GL":
                        case "VN":
                            binding.titleText.setMovementMethod(LinkMovementMethod.getInstance());
                            title = raltatia.reflect.AppUtils.buildAgreementMessage(model, 1);
                            binding.titleText.setText(title);
                            break;
                        case "TR":
                            binding.titleText.setMovementMethod(LinkMovementMethod.getInstance());
                            title = raltatia.reflect.AppUtils.buildAgreementMessage(model, 4);
                            binding.titleText.setText(title);
                            if (!raltatia.jvm.internal.m_2.s0()) {
                                binding.subtitleText.setMovementMethod(LinkMovementMethod.getInstance());
                                title = raltatia.reflect.AppUtils.buildAgreementMessage(model, 2);
                                binding.subtitleText.setText(title);
                            }
                            break;
                    }
                } else {
                    binding.titleText.setMovementMethod(LinkMovementMethod.getInstance());
                    SpannableStringBuilder title = raltatia.reflect.AppUtils.buildAgreementMessage(model, 6);
                    binding.titleText.setText(title);
                }
                viewUpdater.updateButtonState(model.hasGuestIdOnCreate);

                // The primary button stays visible only when isUnitedStates() is true, although
                // its margin is still set below.
                if (!DrawingViewUtils.isUnitedStates()) {
                    binding.primaryButton.setVisibility(View.GONE);
                }

                // Both buttons report clicks to the same errorCallback listener on the fragment.
                binding.primaryButton.setOnClickListener(model.errorCallback);
                binding.secondaryButton.setOnClickListener(model.errorCallback);

                Context context = viewUpdater.context;
                int height = DrawingViewUtils.getScreenHeightPx(context);
                // Divider heights are fractions of the screen height in pixels: the first two use
                // ratios from m_2, and the third uses a fixed tenth, so a 2000 px screen gives a
                // 200 px third divider.
                binding.firstDivider.getLayoutParams().height = (int)(height * raltatia.jvm.internal.m_2.h0(context));
                binding.secondDivider.getLayoutParams().height = (int)(height * raltatia.jvm.internal.m_2.i0(context));
                binding.thirdDivider.getLayoutParams().height = (int)(height * 0.1);

                ViewGroup.LayoutParams buttonRowParams = binding.buttonRow.getLayoutParams();
                int buttonRowWidth = 0;
                // With a null context, the row width stays 0.
                if (context != null) {
                    if (DrawingViewUtils.isUnitedStates()) {
                        int widthDp = DrawingViewUtils.getScreenWidthDp(context);
                        // Below 336 dp the row leaves 24 dp free, so a 300 dp screen gives a 276
                        // dp row. Wider screens fit two buttons of 152 dp each below 711 dp, or
                        // 240 dp each from there up. A gap of 8 dp below 589 dp, or 24 dp above,
                        // is added, so a 400 dp screen gives 2 × 152 + 8 = 312 dp, with each part
                        // converted to pixels separately.
                        if (widthDp < 336) {
                            buttonRowWidth = DrawingViewUtils.dpToPixels(context, widthDp - 24);
                        } else {
                            // Two buttons plus the gap between them
                            buttonRowWidth = DrawingViewUtils.dpToPixels(context, widthDp < 711 ? 152.0 : 240.0) * 2
                                    + DrawingViewUtils.dpToPixels(context, DrawingViewUtils.getScreenWidthDp(context) < 589 ? 8.0 : 24.0);
                        }
                    } else {
                        buttonRowWidth = raltatia.jvm.internal.m_2.M(context);
                    }
                }
                buttonRowParams.width = buttonRowWidth;

                // The primary button's end margin uses the same gap that was added to the row
                // width, which keeps the two buttons that far apart.
                if (binding.primaryButton.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                    ((ViewGroup.MarginLayoutParams) binding.primaryButton.getLayoutParams()).setMarginEnd(DrawingViewUtils.dpToPixels(context, DrawingViewUtils.getScreenWidthDp(context) < 589 ? 8.0 : 24.0));
                }

                // The second section, the divider and the check box all get the same horizontal
                // margin from m_2.V.
                DrawingViewUtils.setHorizontalMargin(raltatia.jvm.internal.m_2.V(context), binding.secondSection);
                DrawingViewUtils.setHorizontalMargin(raltatia.jvm.internal.m_2.V(context), binding.divider);
                DrawingViewUtils.setHorizontalMargin(raltatia.jvm.internal.m_2.V(context), binding.checkBox);}
                break;
        }
    }
}
