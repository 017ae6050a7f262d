// Stand-in for Mozilla Android Components feature-prompts identity-credential dialogs
// (mozilla.components.feature.prompts.identitycredential), under the minified names the app's Java
// reaches them by: b_2 the dialog colours (b_2.a_2.a() gives the theme's), DialogColorsProvider
// hands colours out, c_2.a the dialog frame, f_2 the account rows, i_2 the provider rows.
package mozilla.components.feature.prompts.identitycredential

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import mozilla.components.concept.identitycredential.Account
import mozilla.components.concept.identitycredential.Provider

/** The colours of the identity-credential dialogs: titles and descriptions. */
class b_2(val title: Color, val description: Color) {
    companion object a_2 {
        /** The theme's colours. */
        @Composable
        fun a(): b_2 = b_2(MaterialTheme.colorScheme.onSurface, MaterialTheme.colorScheme.onSurfaceVariant)
    }
}

/** Gives the colours that the identity-credential dialogs draw with. */
interface DialogColorsProvider {
    @Composable
    fun provide(): b_2
}

/** The dialog frame: a title, an optional subtitle, then the content; dismissing calls onDismiss. */
object c_2 {
    @JvmStatic
    @Composable
    fun a(title: String, subtitle: String?, modifier: Modifier, colors: b_2, onDismiss: () -> Unit, content: @Composable () -> Any?) {
        Dialog(onDismissRequest = onDismiss) {
            Surface(modifier, shape = MaterialTheme.shapes.medium) {
                Column(Modifier.padding(vertical = 16.dp)) {
                    Text(title, Modifier.padding(horizontal = 24.dp), color = colors.title, style = MaterialTheme.typography.titleMedium)
                    if (subtitle != null) Text(subtitle, Modifier.padding(horizontal = 24.dp), color = colors.description)
                    content()
                }
            }
        }
    }
}

/** Account rows: a is one account (name over e-mail, tapping picks it), b the accounts of a provider. */
object f_2 {
    @JvmStatic
    @Composable
    fun a(account: Account, modifier: Modifier, colors: b_2, onSelect: (Account) -> Unit) {
        Column(modifier.fillMaxWidth().clickable { onSelect(account) }.padding(horizontal = 24.dp, vertical = 8.dp)) {
            Text(account.name, color = colors.title)
            Text(account.email, color = colors.description)
        }
    }

    @JvmStatic
    @Composable
    fun b(provider: Provider, accounts: List<Account>, modifier: Modifier, colors: b_2, onSelect: (Account) -> Unit) {
        Column(modifier) {
            Text(provider.domain, Modifier.padding(horizontal = 24.dp), color = colors.description)
            accounts.forEach { a(it, Modifier, colors, onSelect) }
        }
    }
}

/** Provider rows: a is one provider (name over domain, tapping picks it), b the list of providers. */
object i_2 {
    @JvmStatic
    @Composable
    fun a(provider: Provider, modifier: Modifier, colors: b_2, onSelect: (Provider) -> Unit) {
        Column(modifier.fillMaxWidth().clickable { onSelect(provider) }.padding(horizontal = 24.dp, vertical = 8.dp)) {
            Text(provider.name, color = colors.title)
            Text(provider.domain, color = colors.description)
        }
    }

    @JvmStatic
    @Composable
    fun b(providers: List<Provider>, modifier: Modifier, colors: b_2, onSelect: (Provider) -> Unit) {
        Column(modifier) { providers.forEach { a(it, Modifier, colors, onSelect) } }
    }
}
