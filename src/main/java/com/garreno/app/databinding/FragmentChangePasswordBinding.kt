/*
 * Finds the change-password screen's two password fields, their text input layouts and the save
 * button under the given root, once, at construction.
 */
package com.garreno.app.databinding

import android.view.View
import android.widget.Button
import com.garreno.app.R
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

/** View binding of fragment_change_password. */
class FragmentChangePasswordBinding(val root: View) {
    /**
     * Each layout wraps the edit text declared below it.
     */
    val passwordLayout: TextInputLayout = root.findViewById(R.id.password_layout)
    val passwordEdt: TextInputEditText = root.findViewById(R.id.password_edt)
    val confirmPasswordLayout: TextInputLayout = root.findViewById(R.id.confirm_password_layout)
    val confirmPasswordEdt: TextInputEditText = root.findViewById(R.id.confirm_password_edt)
    val saveButton: Button = root.findViewById(R.id.save_button)
}
