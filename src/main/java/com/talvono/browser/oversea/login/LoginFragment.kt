/*
 * Hosts the login screen. A button click opens a login dialog with the token from the
 * activity-scoped shared view model. When the dialog calls back, a coroutine runs the view model's
 * email login. The binding is kept only between onCreateView and onDestroyView.
 */
package com.talvono.browser.oversea.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import databinding.FragmentLoginBinding
import kotlinx.coroutines.launch
import viewmodel.SharedViewModel

class LoginFragment : Fragment() {

    /**
     * Set in onCreateView and nulled in onDestroyView, so the fragment does not hold a destroyed
     * view tree.
     */
    private var binding: FragmentLoginBinding? = null

    private val viewModel: SharedViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = FragmentLoginBinding.inflate(inflater, container, false).let { binding->
        this.binding = binding
        binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The !! relies on onCreateView having set the binding before onViewCreated runs.
        binding!!.loginButton.setOnClickListener {
            requireContext().loginDialog(viewModel.token) {
                lifecycleScope.launch {
                    viewModel.loginByEmail()
                }
            }
        }

        viewModel.loginState.observe(viewLifecycleOwner) { }
    }
}
