/*
 * Single-argument callback that reads its argument according to kind, together with one captured
 * receiver whose type also depends on kind. The branches are unrelated: one fills a table scope
 * with composable text cells found in a markup tree, one describes a polymorphic serializer's
 * shape, and one renders a type projection as text. The others wire dialogs, menus and scanner
 * results, build tab and feature state copies, run a query callable and share text. All branches
 * run inside one try block whose catch hands the throwable to rethrow, so checked exceptions can
 * leave a method that declares none.
 */
package app.callbacks;

import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.sqlite.SQLiteConnection;
import app.actions.ContentAction;
import app.actions.MediaAction;
import app.chat.util.ChatHelpers;
import app.coroutines.ResultSink;
import app.db.QueryCallable;
import app.dialogs.ConfirmDialog;
import app.functions.TableScope;
import androidx.compose.runtime.MutableState;
import app.listeners.HistoryClickListener;
import app.markup.MarkupNode;
import app.reflect.ReflectType;
import app.sequences.NodeSequence;
import app.serial.Descriptor;
import app.serial.DescriptorBuilder;
import app.serial.DescriptorKind;
import app.serial.Descriptors;
import app.serial.primitives.TypeFieldSerializer;
import app.share.ShareHelper;
import app.state.FeatureState;
import app.state.MediaState;
import mozilla.components.browser.state.state.TabSessionState;
import browser.menu.HistoryList;
import com.talvono.browser.oversea.HomeActivity;
import com.talvono.browser.oversea.components.bottombar.BrowserMenuBuilder;
import com.talvono.browser.oversea.home.editshortcuts.ConfirmDialogLambda;
import com.talvono.browser.oversea.search.qr.QrFragment;
import com.talvono.browser.oversea.view.menu.MenuButton;
import data.serial.PolymorphicTypeSerializer;
import java.util.List;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KType;
import kotlin.reflect.KTypeProjection;
import kotlin.reflect.KVariance;
import mozilla.components.concept.storage.HistoryMetadataKey;

public final class ConfigLambda implements Function1 {
    public final int kind;
    /**
     * Set once at construction; its expected type is fixed by kind and is cast in the matching
     * branch.
     */
    public final Object receiver;

    public ConfigLambda(Object receiver, int kind) {
        this.kind = kind;
        this.receiver = receiver;
    }

    @Override
    public final Object invoke(Object argument) {
        // Checked exceptions (e.g. from the query callable) are rethrown unchanged.
        try {
            switch (this.kind) {
                case 0: {
                    TableScope $this$Table = (TableScope) argument;
                    Intrinsics.checkNotNullParameter($this$Table, "$this$Table");

                    MarkupNode body = (MarkupNode) receiver;
                    NodeCellIsCanvas canvas = NodeCellIsCanvas.instance;

                    // Narrows in three levels: canvas-matching descendants of the body, then
                    // embedded-matching descendants of the node S picks from them, then
                    // text-matching descendants of the next picked node.
                    NodeSequence canvasNodes = ChatHelpers.filterDescendants(body, canvas);
                    MarkupNode table1 = (MarkupNode) kotlin.sequences.a_2.S(canvasNodes);
                    // If either picked node is null, the table gets no cells and Unit is returned.
                    if (table1 != null) {
                        NodeCellIsEmbedded embedded = NodeCellIsEmbedded.instance;

                        NodeSequence tableNodes = ChatHelpers.filterDescendants(table1, embedded);
                        MarkupNode table2 = (MarkupNode) kotlin.sequences.a_2.S(tableNodes);
                        if (table2 != null) {
                            NodeCellIsText text_block = NodeCellIsText.instance;

                            NodeSequence textNodes = ChatHelpers.filterDescendants(table2, text_block);
                            NodeSequence.NodeIterator it = new NodeSequence.NodeIterator(textNodes);

                            // One cell is added per text node, in the order the iterator yields
                            // them, and each cell wraps a TextCellContent built from its own node.
                            while (it.hasNext()) {
                                MarkupNode textNode = (MarkupNode) it.next();
                                TextCellContent lambda = new TextCellContent(textNode);

                                ComposableLambdaImpl tmp = new ComposableLambdaImpl(-1584786501, true, lambda);

                                $this$Table.addCell(tmp);
                            }
                        }
                    }

                    return Unit.INSTANCE;
                }
                case 1: {
                    DescriptorBuilder $this$buildClassSerialDescriptor = (DescriptorBuilder) argument;
                    Intrinsics.checkNotNullParameter($this$buildClassSerialDescriptor, "$this$buildSerialDescriptor");

                    DescriptorBuilder.element(
                            $this$buildClassSerialDescriptor,
                            "type",
                            TypeFieldSerializer.descriptor
                    );

                    PolymorphicTypeSerializer serializer = (PolymorphicTypeSerializer) this.receiver;
                    // The value element's serial name wraps the base class's simple name: a base
                    // class Shape gives "kotlinx.serialization.Polymorphic<Shape>", with
                    // contextual kind and no child descriptors.
                    DescriptorBuilder.element(
                            $this$buildClassSerialDescriptor,
                            "value",
                            Descriptors.build("kotlinx.serialization.Polymorphic<" + serializer.baseClass.simpleName() + ">",
                                    DescriptorKind.Contextual.INSTANCE,
                                    new Descriptor[0])
                    );

                    $this$buildClassSerialDescriptor.annotations = serializer.annotations;
                    return Unit.INSTANCE;
                }
                case 2: {
                    KTypeProjection it = (KTypeProjection) argument;
                    Intrinsics.checkNotNullParameter(it, "it");

                    ReflectType owner = (ReflectType) this.receiver;
                    String s;

                    KVariance variance = it.getVariance();
                    // A null variance marks a star projection in KTypeProjection, so the result is
                    // "*" and no type is read.
                    if (variance == null) {
                        s = "*";
                    } else {
                        KType type = it.getType();

                        ReflectType reflectType = type instanceof ReflectType ? (ReflectType) type : null;
                        // Prefers the ReflectType's own asString(true) text; for a type that is
                        // not a ReflectType, or a null from asString, it falls back to
                        // String.valueOf, which gives "null" for a null type.
                        if (reflectType == null || (s = reflectType.asString(true)) == null) {
                            s = String.valueOf(type);
                        }

                        // Adds the variance keyword: OUT with type text T gives "out T", IN gives
                        // "in T", and INVARIANT leaves T as it is.
                        switch (variance) {
                            case INVARIANT:
                                break;

                            case IN:
                                s = "in " + s;
                                break;

                            case OUT:
                                s = "out " + s;
                                break;

                            default: {
                                // Any KVariance value outside the three above throws here instead
                                // of returning unprefixed text.
                                throw new NoWhenBranchMatchedException();
                            }
                        }
                    }
                    return s;
                }
                case 3: {
                    HistoryList it = (HistoryList) argument;
                    Intrinsics.checkNotNullParameter(it, "it");

                    BrowserMenuBuilder builder = (BrowserMenuBuilder) this.receiver;

                    // When no button is present, the new history list is dropped and the call
                    // still returns Unit.
                    MenuButton menuButton = builder.menuButton.get();
                    if (menuButton != null) {
                        menuButton.setMenuBuilder(it);
                    }

                    return Unit.INSTANCE;
                }
                case 4: {
                    Intrinsics.checkNotNullParameter(
                            (SQLiteConnection) argument,
                            "it"
                    );
                    // The connection is only null-checked; the callable does the work, and its
                    // result is returned as is, with checked exceptions passed through by rethrow.
                    return ((QueryCallable) this.receiver).call();
                }
                case 5: {
                    ConfirmDialog dialog = (ConfirmDialog) argument;
                    Intrinsics.checkNotNullParameter(dialog, "$this$show");

                    dialog.setDetailText(2131951934);
                    dialog.setHeadingText(2131951933);

                    ConfirmDialogLambda listener =
                            (ConfirmDialogLambda) this.receiver;

                    // The captured ConfirmDialogLambda becomes the dialog's confirm handler; the
                    // accent colour is applied only after texts and handler are set.
                    dialog.onConfirm = listener;

                    dialog.applyAccentColor();
                    return Unit.INSTANCE;
                }
                case 6: {
                    List list = (List) argument;
                    // An empty result list does nothing; otherwise only the first element reaches
                    // the callback and the rest are ignored.
                    if (list.size() > 0) {
                        QrFragment.BarcodeScannerHolder holder =
                                (QrFragment.BarcodeScannerHolder) this.receiver;

                        HistoryClickListener scannerListener = holder.callback;

                        Object first = list.get(0);
                        Intrinsics.checkNotNullExpressionValue(first, "get(...)");

                        scannerListener.invoke(first);
                        // The scanner is closed only after the callback has received the first
                        // result.
                        holder.scanner.close();
                    }

                    return Unit.INSTANCE;
                }
                case 7: {
                    // Because of unboxing, a null argument throws NullPointerException before the
                    // state is touched.
                    boolean boolValue = (Boolean) argument;
                    ((MutableState) this.receiver).setValue(Boolean.valueOf(boolValue));
                    return Unit.INSTANCE;
                }
                case 8: {
                    Boolean value = (Boolean) argument;

                    Object receiver = this.receiver;

                    ResultSink sink = (ResultSink) receiver;

                    // The Boolean stays boxed, so a null reaches the sink unchanged.
                    sink.complete(value);
                    return Unit.INSTANCE;
                }
                case 9: {
                    TabSessionState current = (TabSessionState) argument;
                    Intrinsics.checkNotNullParameter(current, "current");
                    // current and the receiver's HistoryMetadataKey are the only object arguments
                    // that are not null; the numeric arguments are 0L, 0L and 114687.
                    return TabSessionState.copy(
                            current,
                            null,
                            null,
                            null,
                            null,
                            null,
                            null,
                            null,
                            null,
                            null,
                            null,
                            0L,
                            0L,
                            null,
                            null,
                            (HistoryMetadataKey) this.receiver,
                            114687
                    );
                }
                case 10: {
                    FeatureState state = (FeatureState) argument;
                    Intrinsics.checkNotNullParameter(state, "it");

                    ContentAction action = (ContentAction) this.receiver;

                    // The cast requires the receiver to be a ContentAction.ResetFlags; any other
                    // ContentAction throws ClassCastException here. The copy takes only state and
                    // the constant 123.
                    ContentAction.ResetFlags resetFlags = (ContentAction.ResetFlags) action;
                    return FeatureState.copy(
                            state,
                            123
                    );
                }
                case 11: {
                    MediaState state = (MediaState) argument;
                    Intrinsics.checkNotNullParameter(state, "it");

                    MediaAction action = (MediaAction) this.receiver;

                    // Same rule for media: a MediaAction that is not ResetFlags throws
                    // ClassCastException, and the copy takes state with the constant 1007.
                    MediaAction.ResetFlags resetFlags = (MediaAction.ResetFlags) action;
                    return MediaState.copy(
                            state,
                            1007
                    );
                }
                // Any kind outside 0 to 11, negative ones included, lands here.
                default: {
                    String it = (String) argument;

                    int marker = HomeActivity.initState;
                    Intrinsics.checkNotNullParameter(it, "it");
                    HomeActivity activity = (HomeActivity) this.receiver;
                    // Shares the argument text from the activity, with a third argument read from
                    // the activity's string resources.
                    ShareHelper.shareText(activity, it, activity.getString(2131952753));
                    return Unit.INSTANCE;
                }
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Because T is erased, the cast is unchecked, so the original throwable, checked or not, is
     * thrown without wrapping. The RuntimeException return type only lets callers write throw
     * rethrow(...), so the compiler sees that path end.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
