/*
 * Binds the member page layout: a FrameLayout root whose children are looked up by id once, in the
 * private constructor, which is reached only through inflate. The fields form a user header
 * (avatar, name and info, plus a second avatar and name pair) and two parallel price options,
 * forever and year. Each option has a background, label, amount, sub label and check image. A
 * button and the star animation view complete the set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.elderex.days.myViews.HealthSignInStarAnimView;
import com.elderex.daysasd.R;
import com.google.android.material.button.MaterialButton;

/**
 * ViewBinding of activity_member.xml.
 */
public final class MemberBinding {
    /**
     * The root itself, also returned by getRoot.
     */
    public final FrameLayout container;
    public final ImageView bg;
    public final ImageView emailButton;
    public final View cardForever;
    public final ImageView avatarTwo;
    public final TextView name2;
    public final View layoutUser;
    public final ImageView avatar;
    public final TextView name;
    public final TextView personInfo;
    public final View layoutPay;
    public final View bgForever;
    public final TextView foreverLabel;
    public final TextView moneyForever;
    public final TextView foreverSubLabel;
    public final ImageView foreverCheck;
    public final View bgYear;
    public final TextView yearLabel;
    public final TextView moneyYear;
    public final TextView yearSubLabel;
    public final ImageView yearCheck;
    public final MaterialButton button;
    public final HealthSignInStarAnimView starAnimView;

    /**
     * Every lookup searches the tree under the root. An id absent from activity_member leaves its
     * field null, and a duplicated id binds whichever match the search reaches first. A view whose
     * class differs from its field's type throws ClassCastException on assignment.
     */
    private MemberBinding(FrameLayout root) {
        container = root;
        bg = root.findViewById(R.id.bg);
        emailButton = root.findViewById(R.id.email_button);
        cardForever = root.findViewById(R.id.card_forever);
        avatarTwo = root.findViewById(R.id.avatar_two);
        name2 = root.findViewById(R.id.name2);
        layoutUser = root.findViewById(R.id.layout_user);
        avatar = root.findViewById(R.id.avatar);
        name = root.findViewById(R.id.name);
        personInfo = root.findViewById(R.id.person_info);
        layoutPay = root.findViewById(R.id.layout_pay);
        bgForever = root.findViewById(R.id.bg_forever);
        foreverLabel = root.findViewById(R.id.forever_label);
        moneyForever = root.findViewById(R.id.money_forever);
        foreverSubLabel = root.findViewById(R.id.forever_sub_label);
        foreverCheck = root.findViewById(R.id.forever_check);
        bgYear = root.findViewById(R.id.bg_year);
        yearLabel = root.findViewById(R.id.year_label);
        moneyYear = root.findViewById(R.id.money_year);
        yearSubLabel = root.findViewById(R.id.year_sub_label);
        yearCheck = root.findViewById(R.id.year_check);
        button = root.findViewById(R.id.button);
        // starAnimView must be the app's HealthSignInStarAnimView in the layout for this
        // assignment to succeed.
        starAnimView = root.findViewById(R.id.star_anim_view);
    }

    public FrameLayout getRoot() {
        return container;
    }

    public static MemberBinding inflate(LayoutInflater inflater) {
        // With a null parent, the root's layout_width and layout_height do not become LayoutParams
        // until the root is added somewhere, for instance by setContentView. The cast requires
        // activity_member's root to be a FrameLayout.
        return new MemberBinding((FrameLayout) inflater.inflate(R.layout.activity_member, null, false));
    }
}
