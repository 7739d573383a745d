/*
 * Pages through a form's fields with one fragment per field, choosing the fragment class from the
 * field's type string. Each fragment receives its field, its number counted from 1, and this
 * adapter as a FieldCallback. When a fragment reports onAnswerValidated, the flag is stored in
 * readOnly, which the pager's owner reads through isReadOnly. The list is kept by reference, and
 * getCount reads its size on every call.
 */
package app.ui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.belbera.app.ui.model.Field;

import listener.FieldCallback;

import app.ui.fields.ChoiceFragment;
import app.ui.fields.DropdownFragment;
import app.ui.fields.FieldTypeFragment;
import app.ui.fields.MatrixFieldFragment;
import app.ui.fields.NumberFieldFragment;
import app.ui.fields.PlainFieldFragment;
import app.ui.fields.SliderFieldFragment;
import app.ui.fields.SmileFieldFragment;
import app.ui.fields.TextFragment;

import java.util.List;

/**
 * this class use to show the questions of a form, one page for each field
 *
 */
public final class FieldsPagerAdapter extends FragmentPagerAdapter implements FieldCallback {
     private final List<Field> fields ;
    /**
     * Starts false and then holds the flag from the most recent onAnswerValidated call. One value
     * is shared by every page.
     */
    private  boolean readOnly;



    public FieldsPagerAdapter(  FragmentManager fm,   List<Field>fields) {
        super(fm);
        this.fields=fields;
    }

   @Override
    public  int getCount()
    {
        return fields.size();
    }
    @Override
   public  Fragment getItem( int position) {
        // The match is exact and case-sensitive, so "Single_Choice" matches but "single_choice"
        // falls through to the blank page.
        String type = fields.get(position).getType();
        if (type != null) {
            switch (type) {
                case "ShortText":
                case "LongText":
                    // position + 1 numbers the questions from 1, so the first page shows question
                    // 1.
                    return TextFragment.companion.newInstance(fields.get(position), position + 1, this);
                case "Number":
                    return NumberFieldFragment.Companion.newInstance(fields.get(position), position + 1, this);
                case "Dropdown":
                    return DropdownFragment.factory3.create(fields.get(position), position + 1, this);
                case "Single_Choice":
                case "Multi_Choice":
                case "picture_choice":
                    return ChoiceFragment.factory2.create(fields.get(position), position + 1, this);
                case "Rating":
                    return SmileFieldFragment.Companion.newInstance(fields.get(position), position + 1, this);
                case "Range":
                    return SliderFieldFragment.Companion.newInstance(fields.get(position), position + 1, this);
                case "Media":
                    return FieldTypeFragment.Companion.newInstance(fields.get(position), position + 1, this);
                case "statement":
                    return PlainFieldFragment.Companion.newInstance(fields.get(position), position + 1, this);
                case "Matrix_Choice":
                    return MatrixFieldFragment.Companion.newInstance(fields.get(position), position + 1, this);
            }
        }
        // A null or unknown type still gets an empty Fragment, so the pager keeps exactly one page
        // per field.
        return new Fragment();
    }

    public final boolean isReadOnly() {
        return readOnly;
    }

    @Override
    public void onAnswerValidated(boolean flag) {
        // Each call overwrites the flag, so whichever page reports last decides the value.
        readOnly =flag;
    }
}
