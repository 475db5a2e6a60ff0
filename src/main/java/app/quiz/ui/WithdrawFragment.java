/*
 * Inflates the withdraw screen and wires its back arrow. Tapping it adds a new WalletFragment into
 * wallet_fragment_container through the activity's fragment manager, instead of popping this
 * fragment.
 */
package app.quiz.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.app.speedo7.R;

public class WithdrawFragment extends Fragment {
    public View rootView;
    public ImageView backButton;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.withdraw_fragment, container, false);
        backButton=(ImageView)rootView.findViewById(R.id.withdraw_back);
        TextView totalAmount=(TextView)rootView.findViewById(R.id.total_money);
        EditText enterMoneyEditText=(EditText)rootView.findViewById(R.id.enterAmount) ;
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new WalletFragment is created on each tap rather than reusing an existing one.
                WalletFragment userProfileFragment = new WalletFragment();
                FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                // add with a null tag puts the wallet on top of what the container holds. Because
                // the transaction is not on the back stack, system back does not undo it.
                fragmentTransaction.add(R.id.wallet_fragment_container, userProfileFragment, null);
                fragmentTransaction.commit();
            }
        });

        return rootView;
    }
}
