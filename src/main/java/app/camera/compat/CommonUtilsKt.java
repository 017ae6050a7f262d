/*
 * Gathers unrelated static helpers: it packs layout constraints into a single long and clamps
 * sizes and points against them, takes slices of a text field around the cursor, compares type
 * models, and checks bookmarks, WebView history, image sharing and cache copies. It also casts
 * JSON encoders and decoders and checks indexes. The constraint helpers share one path:
 * createConstraints validates the four bounds, and createConstraintsPacked splits a 31-bit budget
 * between width and height using bitsForSize. offsetConstraints and constrainToRange rebuild
 * through createConstraints, while coerceInto, coerceWidth and coerceHeight read bounds back
 * through the ConstraintValues getters. areTypesEqual and areTypeArgumentsEqual call each other
 * recursively.
 */
package app.camera.compat;

import app.arrays.ValueArray;

import app.bookmarks.BookmarkItem;

import app.builders.StringBuilders;

import app.candidates.Candidate;
import app.candidates.CandidateHolder;
import app.candidates.PrimaryCandidate;
import app.candidates.SecondaryCandidate;

import app.compat.PackedPoint;

import app.descriptors.AnnotationSet;

import app.encoding.Decoder;
import app.encoding.Encoder;

import app.errors.ErrorHelper;

import app.files.UriFiles;

import app.format.Concat;

import app.helpers.Element;

import app.io.Streams;

import app.json.JsonDecoder;
import app.json.JsonEncoder;

import kotlin.Unit;

import app.messages.MessageText;
import app.messages.PairMessageText;

import app.metadata.ClassReference;
import app.metadata.PropertyReference;

import app.ranges.RangeUtils;

import kotlin.jvm.internal.Intrinsics;
import app.reflect.ReflectionFactory;

import app.registry.ActionListener;
import app.registry.Registry;

import app.selection.TextRangeUtils;

import app.sequences.FilteredSequence;

import app.strings.StringExtKt;

import app.support2.AppUtils;
import app.support2.ConstraintValues;

import app.typemodel.SimpleTypeModel;
import app.typemodel.TypeArgumentModel;
import app.typemodel.TypeModel;

import app.types.AnnotationsAttribute;
import app.types.FlexibleKotlinType;
import app.types.SimpleKotlinType;

import app.ui.frame.MessageFactory;

import app.update.AppUpdateManager;

import android.app.UiModeManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.view.ViewParent;
import android.webkit.WebBackForwardList;
import android.webkit.WebView;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.input.TextFieldValue;
import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.collections.builders.MapBuilder;
import kotlin.collections.builders.SetBuilder;
import kotlin.reflect.jvm.internal.impl.storage.LockBasedStorageManager;
import kotlin.reflect.jvm.internal.impl.types.Variance;
import kotlin.reflect.jvm.internal.impl.types.model.TypeVariance;

import mozilla.appservices.places.BookmarkRoot;
import mozilla.components.support.base.Component;
import mozilla.components.support.base.facts.Action;
import mozilla.components.support.base.log.Log;

public class CommonUtilsKt {
   public static final int DEFAULT_FLAGS = 66305;

   public static AppUpdateManager AppUpdateManager;
   public static ArrayList pendingItems;
   public static UiModeManager uiModeManager;

   public CommonUtilsKt(LockBasedStorageManager manager, EmptyList samWithReceiverResolvers) {
      Intrinsics.checkNotNullParameter(samWithReceiverResolvers, "samWithReceiverResolvers");
      new ConcurrentHashMap<>(3, 1.0F, 2);
   }

   /**
    * Reads the Context through the composer rather than holding one, so the lookup follows the
    * current composition; resId must name a string resource, otherwise getString throws
    * Resources.NotFoundException.
    */
   public static String stringResource(int resId, Composer $composer) {
      $composer.consume(AndroidCompositionLocals_androidKt.a);
      return ((Context) $composer.consume(AndroidCompositionLocals_androidKt.b)).getResources().getString(resId);
   }

   public static AnnotatedString textAfterCursor(TextFieldValue value, int range) {
      // The slice starts at the selection's upper end (getMax) and stops range characters later,
      // capped at the text length. Example: text "hello world" (length 11), cursor at 5, range 3
      // gives [5, 8) = " wo"; with range 20 the end is capped at 11.
      return value.a.subSequence(TextRangeUtils.getMax(value.b), Math.min(TextRangeUtils.getMax(value.b) + range, value.a.a.length()));
   }

   public static AnnotatedString textBeforeCursor(TextFieldValue value, int range) {
      // Mirrors textAfterCursor from the selection's lower end (getMin), with the start floored at
      // 0. Example: "hello world", cursor 5, range 3 gives [2, 5) = "llo"; with range 10 the start
      // is 0, giving "hello".
      return value.a.subSequence(Math.max(0, TextRangeUtils.getMin(value.b) - range), TextRangeUtils.getMin(value.b));
   }

   /**
    * Compares the item's guid against a value held by each BookmarkRoot constant in declaration
    * order. It returns true on the first match and false when no constant matches, including when
    * guid is null and no root value is null.
    */
   public static final boolean isBookmarkRoot(BookmarkItem $this$isBookmarkRoot) {
      Intrinsics.checkNotNullParameter($this$isBookmarkRoot, "<this>");
      BookmarkRoot[] roots = BookmarkRoot.values();
      int i = 0;

      for(int count = roots.length; i < count; ++i) {
         BookmarkRoot root = roots[i];
         if (Intrinsics.areEqual(root.a, $this$isBookmarkRoot.guid)) {
            return true;
         }
      }

      return false;
   }

   public static final boolean isPointInBounds(long $this$isPointInBounds, long point) {
      // The point packs x in the high 32 bits and y in the low 32 bits. Both tests are inclusive
      // on each end, so a point exactly on the min or max width or height counts as inside.
      return ConstraintValues.getMinWidth($this$isPointInBounds) <= (int)(point >> 32) && (int)(point >> 32) <= ConstraintValues.getMaxWidth($this$isPointInBounds) && ConstraintValues.getMinHeight($this$isPointInBounds) <= (int)(point & 4294967295L) && (int)(point & 4294967295L) <= ConstraintValues.getMaxHeight($this$isPointInBounds);
   }

   /**
    * The result is a at t = 0 and b at t = 1. Example: a = 0, b = 8, t = 0.25 gives 2. t is not
    * clamped, so t = 2 gives 16 (extrapolation).
    */
   public static float lerp(float a, float b, float t) {
      return t * b + (1.0F - t) * a;
   }

   /**
    * Scores PrimaryCandidate as 2 and SecondaryCandidate as 1 and returns the highest-scoring
    * element. It makes one pass with the sequence's filtering iterator.
    */
   public static final Candidate maxByPriority(FilteredSequence $this$maxByPriority) {
      FilteredSequence.FilteredIterator iterator = new FilteredSequence.FilteredIterator($this$maxByPriority);
      // An empty sequence yields null rather than throwing, so callers must handle a missing
      // result.
      if (!iterator.hasNext()) {
         return null;
      } else {
         Object first = iterator.next();
         // A single element is returned without being scored, so the NoWhenBranchMatchedException
         // below is only reachable when there are two or more elements and one of them is neither
         // kind.
         if (!iterator.hasNext()) {
            return (Candidate)first;
         } else {
            int maxPriority;
            if (first instanceof PrimaryCandidate) {
               maxPriority = 2;
            } else {
               if (!(first instanceof SecondaryCandidate)) {
                  throw new NoWhenBranchMatchedException();
               }

               maxPriority = 1;
            }

            Object best = first;
            while (iterator.hasNext()) {
               Object next = iterator.next();
               int priority;
               if (next instanceof PrimaryCandidate) {
                  priority = 2;
               } else {
                  if (!(next instanceof SecondaryCandidate)) {
                     throw new NoWhenBranchMatchedException();
                  }

                  priority = 1;
               }

               // The strict comparison keeps the earliest of equally ranked elements. Example:
               // [Secondary A, Primary B, Primary C] returns B, because C's score 2 does not
               // exceed the current 2.
               if (maxPriority < priority) {
                  maxPriority = priority;
                  best = next;
               }
            }

            return (Candidate)best;
         }
      }
   }

   /**
    * Shifts every bound by the given deltas and floors each at 0. Example: width 10..50 with xDiff
    * = -20 becomes 0..30, since 10 - 20 = -10 is floored. The result is rebuilt through
    * createConstraints, so it is validated again.
    */
   public static final long offsetConstraints(int xDiff, int yDiff, long $this$offsetConstraints) {
      int minX = ConstraintValues.getMinWidth($this$offsetConstraints) + xDiff;
      if (minX < 0) {
         minX = 0;
      }

      int maxX = ConstraintValues.getMaxWidth($this$offsetConstraints);
      // Integer.MAX_VALUE marks an unbounded side. Adding a positive delta to it would wrap to a
      // negative number and then be floored to 0, so the unbounded value is kept as is.
      if (maxX != Integer.MAX_VALUE) {
         maxX += xDiff;
         if (maxX < 0) {
            maxX = 0;
         }
      }

      int minY = ConstraintValues.getMinHeight($this$offsetConstraints) + yDiff;
      if (minY < 0) {
         minY = 0;
      }

      int maxY = ConstraintValues.getMaxHeight($this$offsetConstraints);
      if (maxY != Integer.MAX_VALUE) {
         maxY += yDiff;
         if (maxY < 0) {
            maxY = 0;
         }
      }

      return createConstraints(minX, maxX, minY, maxY);
   }

   /**
    * Only the exact, case-sensitive strings "GET" and "HEAD" count as safe; "get", "POST" or any
    * other value returns true.
    */
   public static final boolean isUnsafeHttpMethod(String method) {
      Intrinsics.checkNotNullParameter(method, "method");
      return !method.equals("GET") && !method.equals("HEAD");
   }

   /**
    * Returns the receiver with its annotation attribute replaced by one built from `to`. It first
    * drops the attribute found through d_2, then adds a new AnnotationsAttribute when `to` is not
    * empty.
    */
   public static final kotlin.reflect.jvm.internal.impl.types.k_2 removeTypeArgument(kotlin.reflect.jvm.internal.impl.types.k_2 $this$removeTypeArgument, AnnotationSet to) {
      Intrinsics.checkNotNullParameter($this$removeTypeArgument, "<this>");
      // When the receiver's current annotations are already the same instance as `to`, nothing is
      // rebuilt and the same receiver is returned.
      if (kotlin.reflect.jvm.internal.impl.types.d_2.a($this$removeTypeArgument) == to) {
         return $this$removeTypeArgument;
      } else {
         PropertyReference<Object> property = kotlin.reflect.jvm.internal.impl.types.d_2.a[0];
         AnnotationsAttribute oldTypeArgument = (AnnotationsAttribute)kotlin.reflect.jvm.internal.impl.types.d_2.b.a(property, $this$removeTypeArgument);
         if (oldTypeArgument != null) {
            kotlin.reflect.jvm.internal.impl.types.k_2 result;
            if (!$this$removeTypeArgument.isEmpty()) {
               Iterable attributes = $this$removeTypeArgument.a;
               ArrayList remaining = new ArrayList<>();
               for (Object attribute : attributes) {
                  if (!Intrinsics.areEqual(attribute, oldTypeArgument)) {
                     remaining.add(attribute);
                  }
               }

               // A new instance is built only when filtering actually removed an entry. If the
               // sizes match, the original receiver is kept.
               if (remaining.size() != $this$removeTypeArgument.a.b()) {
                  kotlin.reflect.jvm.internal.impl.types.k_2.b.getClass();
                  result = kotlin.reflect.jvm.internal.impl.types.k_2.a_2.c(remaining);
               } else {
                  result = $this$removeTypeArgument;
               }
            } else {
               result = $this$removeTypeArgument;
            }

            if (result != null) {
               $this$removeTypeArgument = result;
            }
         }

         // An empty `to` only removes; no attribute is added, so the result carries no annotation
         // attribute at all.
         if (to.iterator().hasNext() || !to.isEmpty()) {
            AnnotationsAttribute newAttribute = new AnnotationsAttribute(to);
            ClassReference key = newAttribute.getKey();
            int id = kotlin.reflect.jvm.internal.impl.types.k_2.b.b(key);
            // The new attribute is added only when the slot for its key is free. If another
            // attribute already holds that id, the receiver is returned without it.
            if ($this$removeTypeArgument.a.get(id) == null) {
               if ($this$removeTypeArgument.isEmpty()) {
                  return new kotlin.reflect.jvm.internal.impl.types.k_2(AppUtils.singletonListOf(newAttribute));
               }

               return kotlin.reflect.jvm.internal.impl.types.k_2.a_2.c(CollectionsKt.plus((Collection)CollectionsKt.toList($this$removeTypeArgument), newAttribute));
            }
         }

         return $this$removeTypeArgument;
      }
   }

   /**
    * Collections.singleton gives an immutable one-element set; add or remove on it throws
    * UnsupportedOperationException.
    */
   public static Set singletonSet(Object element) {
      Set set = Collections.singleton(element);
      Intrinsics.checkNotNullExpressionValue(set, "singleton(...)");
      return set;
   }

   /**
    * Sends a JPEG through the system chooser. Content access is granted to every app that can
    * receive the send intent, and to every entry the chooser itself resolves, before the chooser
    * starts.
    */
   public static final void shareImage(Context $this$shareImage, String imageUri, File file) {
      Intrinsics.checkNotNullParameter($this$shareImage, "context");
      // With neither a file nor a URI string there is nothing to share, so the method returns
      // without doing anything.
      if (file != null || imageUri != null) {
         try {
            Uri uriForFile;
            // A file wins over imageUri. Files go through FileProvider under the authority
            // "<package>.fileprovider"; getUriForFile throws IllegalArgumentException when the
            // file lies outside the provider's configured paths, and that exception lands in the
            // catch below.
            if (file != null) {
               uriForFile = FileProvider.getUriForFile($this$shareImage, $this$shareImage.getPackageName() + ".fileprovider", file);
            } else {
               uriForFile = Uri.parse(imageUri);
            }

            if (uriForFile != null) {
               Uri uri = uriForFile;
               Intent intent = new Intent("android.intent.action.SEND");
               intent.setType("image/jpeg");
               intent.setFlags(268435456);
               intent.putExtra("android.intent.extra.STREAM", uri);
               intent.addFlags(1);
               List activities = $this$shareImage.getPackageManager().queryIntentActivities(intent, 65536);
               Intrinsics.checkNotNullExpressionValue(activities, "queryIntentActivities(...)");
               Iterator activityIterator = activities.iterator();

               // Each resolved package receives an explicit URI grant, because the receiving app
               // has to be able to open the content URI itself.
               while(activityIterator.hasNext()) {
                  ResolveInfo info = (ResolveInfo)activityIterator.next();
                  $this$shareImage.grantUriPermission(info.activityInfo.packageName, uri, 1);
               }

               Intent chooser = Intent.createChooser(intent, "Share Image");
               List chooserActivities = $this$shareImage.getPackageManager().queryIntentActivities(chooser, 65536);
               Intrinsics.checkNotNullExpressionValue(chooserActivities, "queryIntentActivities(...)");
               Iterator chooserIterator = chooserActivities.iterator();

               while(chooserIterator.hasNext()) {
                  ResolveInfo info = (ResolveInfo)chooserIterator.next();
                  $this$shareImage.grantUriPermission(info.activityInfo.packageName, uri, 1);
               }

               $this$shareImage.startActivity(chooser);
            }

            Unit result = Unit.INSTANCE;
         } catch (Throwable e) {
            ResultKt.createFailure(e);
         }

      }
   }

   /**
    * All three first checks must match: the count from e0, the V values, and whether b is null.
    * Then the X values are compared through l0. When z holds the types are equal; otherwise each
    * argument pair 0..e0(a)-1 is compared in order and the first mismatch returns false.
    */
   public static boolean areTypesEqual(kotlin.reflect.jvm.internal.impl.types.checker.b_2 $this$areTypesEqual, SimpleTypeModel a, SimpleTypeModel b) {
      if ($this$areTypesEqual.e0(a) == $this$areTypesEqual.e0(b) && $this$areTypesEqual.V(a) == $this$areTypesEqual.V(b) && (($this$areTypesEqual.b(a) == null) ? 1 : 0) == (($this$areTypesEqual.b(b) == null) ? 1 : 0)) {
         if ($this$areTypesEqual.l0($this$areTypesEqual.X(a), $this$areTypesEqual.X(b))) {
            if ($this$areTypesEqual.z(a, b)) {
               return true;
            } else {
               int n = $this$areTypesEqual.e0(a);

               for(int i = 0; i < n; ++i) {
                  TypeArgumentModel aArg = $this$areTypesEqual.t(a, i);
                  TypeArgumentModel bArg = $this$areTypesEqual.t(b, i);
                  // A pair fails when exactly one side satisfies I. When neither satisfies I, the
                  // pair fails if their M values differ or if their j types are not equal under
                  // areTypeArgumentsEqual, which can recurse back into areTypesEqual.
                  if (($this$areTypesEqual.I(aArg) != $this$areTypesEqual.I(bArg) || !$this$areTypesEqual.I(aArg) && ($this$areTypesEqual.M(aArg) != $this$areTypesEqual.M(bArg) || !areTypeArgumentsEqual($this$areTypesEqual, $this$areTypesEqual.j(aArg), $this$areTypesEqual.j(bArg))))) {
                     return false;
                  }
               }

               return true;
            }
         } else {
            return false;
         }
      } else {
         return false;
      }
   }

   /**
    * Identical references are equal at once. When d0 gives a result for both sides, those results
    * are compared. Otherwise both sides must yield n, and then the q and u parts must both match.
    * If only one side yields d0 or n, the result is false.
    */
   public static boolean areTypeArgumentsEqual(kotlin.reflect.jvm.internal.impl.types.checker.b_2 $this$areTypeArgumentsEqual, TypeModel a, TypeModel b) {
      if (a == b) {
         return true;
      } else {
         SimpleKotlinType aUpper = $this$areTypeArgumentsEqual.d0(a);
         SimpleKotlinType bUpper = $this$areTypeArgumentsEqual.d0(b);
         if (aUpper != null && bUpper != null) {
            return areTypesEqual($this$areTypeArgumentsEqual, aUpper, bUpper);
         } else {
            FlexibleKotlinType aCaptured = $this$areTypeArgumentsEqual.n(a);
            FlexibleKotlinType bCaptured = $this$areTypeArgumentsEqual.n(b);
            if (aCaptured != null && bCaptured != null) {
               return areTypesEqual($this$areTypeArgumentsEqual, $this$areTypeArgumentsEqual.q(aCaptured), $this$areTypeArgumentsEqual.q(bCaptured)) && areTypesEqual($this$areTypeArgumentsEqual, $this$areTypeArgumentsEqual.u(aCaptured), $this$areTypeArgumentsEqual.u(bCaptured));
            } else {
               return false;
            }
         }
      }
   }

   /**
    * An empty set maps to the shared k_2.c instance, so equal empty inputs share one object. Any
    * other set is wrapped in a single AnnotationsAttribute.
    */
   public static final kotlin.reflect.jvm.internal.impl.types.k_2 fromTypeList(AnnotationSet $this$kotlin_factories_TypesJvmKt_fromTypeList) {
      Intrinsics.checkNotNullParameter($this$kotlin_factories_TypesJvmKt_fromTypeList, "<this>");
      if ($this$kotlin_factories_TypesJvmKt_fromTypeList.isEmpty()) {
         kotlin.reflect.jvm.internal.impl.types.k_2.b.getClass();
         return kotlin.reflect.jvm.internal.impl.types.k_2.c;
      } else {
         kotlin.reflect.jvm.internal.impl.types.k_2.a_2 companion = kotlin.reflect.jvm.internal.impl.types.k_2.b;
         List attributes = AppUtils.singletonListOf(new AnnotationsAttribute($this$kotlin_factories_TypesJvmKt_fromTypeList));
         companion.getClass();
         return kotlin.reflect.jvm.internal.impl.types.k_2.a_2.c(attributes);
      }
   }

   /**
    * Reads three 8-bit fields from the packed int: strategy in bits 0-7, strictness in bits 8-15
    * and word break in bits 16-23. Example: 0x020102 gives strategy 2 (HighQuality), strictness 1
    * (None) and wordBreak 2 (Phrase). Any value outside a field's cases prints "Invalid".
    */
   public static String lineBreakToString(int $this$toStringInternal) {
      StringBuilder builder = new StringBuilder();
      StringBuilder line = builder.append("LineBreak(strategy=");
      String label;
      switch ($this$toStringInternal & 255) {
         case 0:
            label = "Strategy.Unspecified";
            break;
         case 1:
            label = "Strategy.Simple";
            break;
         case 2:
            label = "Strategy.HighQuality";
            break;
         case 3:
            label = "Strategy.Balanced";
            break;
         default:
            label = "Invalid";
      }

      line = line.append(label).append(", strictness=");
      switch ($this$toStringInternal >> 8 & 255) {
         case 0:
            label = "Strictness.Unspecified";
            break;
         case 1:
            label = "Strictness.None";
            break;
         case 2:
            label = "Strictness.Loose";
            break;
         case 3:
            label = "Strictness.Normal";
            break;
         case 4:
            label = "Strictness.Strict";
            break;
         default:
            label = "Invalid";
      }

      line = line.append(label).append(", wordBreak=");
      switch ($this$toStringInternal >> 16 & 255) {
         case 0:
            label = "WordBreak.Unspecified";
            break;
         case 1:
            label = "WordBreak.None";
            break;
         case 2:
            label = "WordBreak.Phrase";
            break;
         default:
            label = "Invalid";
      }

      builder.append(label).append(')');
      return builder.toString();
   }

   /**
    * Always throws UnsupportedOperationException; calling it is always an error.
    */
   public static final void preventInstantiation() {
      throw new UnsupportedOperationException();
   }

   /**
    * The checks run in this order: width order, height order, then non-negative minimums. Example:
    * (5, 3, 0, 0) fails on width first, even though the minimums are valid. Only input that passes
    * all three reaches the packed encoder.
    */
   public static final long createConstraints(int minWidth, int maxWidth, int minHeight, int maxHeight) {
      if (!(maxWidth >= minWidth)) {
         ErrorHelper.throwIllegalArgument("maxWidth(" + maxWidth + ") must be >= than minWidth(" + minWidth + ")");
         throw null;
      } else if (!(maxHeight >= minHeight)) {
         ErrorHelper.throwIllegalArgument("maxHeight(" + maxHeight + ") must be >= than minHeight(" + minHeight + ")");
         throw null;
      } else if (!(minWidth >= 0 && minHeight >= 0)) {
         ErrorHelper.throwIllegalArgument("minWidth(" + minWidth + ") and minHeight(" + minHeight + ") must be >= 0");
         throw null;
      } else {
         return createConstraintsPacked(minWidth, maxWidth, minHeight, maxHeight);
      }
   }

   /**
    * Bit value 2 in flags makes the width unbounded and bit value 8 makes the height unbounded.
    * Otherwise the given size becomes the maximum; both minimums are always 0.
    */
   public static long createConstraintsWithFlags(int origWidth, int origHeight, int flags) {
      int maxWidth = (flags & 2) != 0 ? Integer.MAX_VALUE : origWidth;
      int maxHeight = (flags & 8) != 0 ? Integer.MAX_VALUE : origHeight;
      return createConstraints(0, maxWidth, 0, maxHeight);
   }

   /**
    * val1's raw bits go in the high half and val2's in the low half. The 32-bit mask stops a
    * negative bit pattern from spreading: -1.0f has int bits 0xBF800000, which is negative, and
    * without the mask sign extension would overwrite val1's half with ones.
    */
   public static final long packFloats(float val1, float val2) {
      long high = (long)Float.floatToRawIntBits(val1);
      long packed = high << 32 | (long)Float.floatToRawIntBits(val2) & 4294967295L;
      int state = PackedPoint.state;
      return packed;
   }

   /**
    * The thresholds are the same as bitsForSize. Each result is two less than a power of two
    * (2^18, 2^16, 2^15, 2^13), shrinking as the given size needs more bits. Sizes of 262143 or
    * more throw IllegalArgumentException.
    */
   public static final int maxConstraintValue(int size) {
      if (size < 8191) {
         return 262142;
      } else if (size < 32767) {
         return 65534;
      } else if (size < 65535) {
         return 32766;
      } else if (size < 262143) {
         return 8190;
      } else {
         throw new IllegalArgumentException(MessageText.wrapInt(size, "Can't represent a size of ", " in Constraints"));
      }
   }

   /**
    * Copies the content behind uri into an uploads folder under the app cache and returns a file:
    * URI for the copy. The folder is created on first use.
    */
   public static final Uri copyUriToCache(Context context, Uri uri) {
      ContentResolver contentResolver = context.getContentResolver();
      File cacheDir = context.getCacheDir();
      File uploadDir = new File(cacheDir, "/uploads");
      if (!uploadDir.exists()) {
         uploadDir.mkdirs();
      }

      Intrinsics.checkNotNull(contentResolver);
      // Only the last path segment of the resolved name is kept, so a name containing separators
      // still lands directly in the uploads folder. A file with the same name is overwritten.
      File tempFile = new File(uploadDir, new File(UriFiles.getFileName(uri, contentResolver)).getName());

      try {
         InputStream input = contentResolver.openInputStream(uri);
         Intrinsics.checkNotNull(input);

         try {
            FileOutputStream output = new FileOutputStream(tempFile);

            try {
               // On a copy failure the output stream is closed with the exception attached and the
               // exception is rethrown, which then closes the input the same way. On success the
               // output closes before the input.
               Streams.copy(input, output);
            } catch (Throwable e) {
               MessageFactory.closeFinally(output, e);
               throw e;
            }

            output.close();
         } catch (Throwable e) {
            MessageFactory.closeFinally(input, e);
            throw e;
         }

         input.close();
      } catch (IOException e) {
         Log.Priority priority = Log.a;
         Log.a(Log.Priority.WARN, "GeckoPromptDelegate", e, "Could not convert uri to file uri");
      }

      return Uri.parse("file:///" + tempFile.getAbsolutePath());
   }

   /**
    * A null element is skipped silently instead of being added.
    */
   public static final void addIfNotNull(AbstractCollection $this$addIfNotNull, Object element) {
      if (element != null) {
         $this$addIfNotNull.add(element);
      }

   }

   /**
    * Works for JsonDecoder instances only. Any other decoder causes an IllegalStateException whose
    * message ends with the decoder's class name, appended by StringBuilders.appendClassName.
    */
   public static final JsonDecoder asJsonDecoder(Decoder $this$asJsonDecoder) {
      Intrinsics.checkNotNullParameter($this$asJsonDecoder, "<this>");
      JsonDecoder decoder;
      if ($this$asJsonDecoder instanceof JsonDecoder) {
         decoder = (JsonDecoder)$this$asJsonDecoder;
      } else {
         decoder = null;
      }

      if (decoder == null) {
         StringBuilder builder = new StringBuilder("This serializer can be used only with Json format.Expected Decoder to be JsonDecoder, got ");
         String message = StringBuilders.appendClassName(ReflectionFactory.DEFAULT, $this$asJsonDecoder.getClass(), builder);
         throw new IllegalStateException(message);
      } else {
         return decoder;
      }
   }

   /**
    * Same contract as asJsonDecoder, for encoders: a non-JsonEncoder causes an
    * IllegalStateException naming its class.
    */
   public static final JsonEncoder asJsonEncoder(Encoder $this$asJsonEncoder) {
      Intrinsics.checkNotNullParameter($this$asJsonEncoder, "<this>");
      JsonEncoder encoder;
      if ($this$asJsonEncoder instanceof JsonEncoder) {
         encoder = (JsonEncoder)$this$asJsonEncoder;
      } else {
         encoder = null;
      }

      if (encoder == null) {
         StringBuilder builder = new StringBuilder("This serializer can be used only with Json format.Expected Encoder to be JsonEncoder, got ");
         String message = StringBuilders.appendClassName(ReflectionFactory.DEFAULT, $this$asJsonEncoder.getClass(), builder);
         throw new IllegalStateException(message);
      } else {
         return encoder;
      }
   }

   /**
    * Returns how many bits a dimension needs in the packed form: 13, 15, 16 or 18. 255 is returned
    * for sizes of 262143 or more, so any sum that includes it exceeds the 31-bit budget checked in
    * createConstraintsPacked.
    */
   public static int bitsForSize(int size) {
      if (size < 8191) {
         return 13;
      } else if (size < 32767) {
         return 15;
      } else if (size < 65535) {
         return 16;
      } else {
         return size < 262143 ? 18 : 255;
      }
   }

   /**
    * Calls c() on the backing map first, then returns the same builder when the map's i is above
    * zero, otherwise the shared SetBuilder.b. Callers must not assume they get back the instance
    * they passed in.
    */
   public static SetBuilder emptyIfEmpty(SetBuilder $this$emptyIfEmpty) {
      MapBuilder backing = $this$emptyIfEmpty.a;
      backing.c();
      return backing.i > 0 ? $this$emptyIfEmpty : SetBuilder.b;
   }

   /**
    * Returns (canGoBack, canGoForward) from a snapshot copy of the history, narrowing what WebView
    * reports so that blank or app-asset entries are not offered as navigation targets.
    */
   public static final Pair getBackForwardState(WebView webView, String url) {
      WebBackForwardList backForwardList = webView.copyBackForwardList();
      Intrinsics.checkNotNullExpressionValue(backForwardList, "copyBackForwardList(...)");
      // The only entry behind the current page is a blank start (index 1 with entry 0 being
      // "about:blank" or ""), so going back would show an empty page.
      boolean isFirstPageBlank = backForwardList.getCurrentIndex() == 1 && (Intrinsics.areEqual(backForwardList.getItemAtIndex(0).getUrl(), "about:blank") || Intrinsics.areEqual(backForwardList.getItemAtIndex(0).getUrl(), ""));
      int futureIndex = backForwardList.getCurrentIndex() + 1;
      boolean isNextUrlAppAssets = false;
      if (futureIndex < backForwardList.getSize()) {
         String nextUrl = backForwardList.getItemAtIndex(futureIndex).getUrl();
         Intrinsics.checkNotNullExpressionValue(nextUrl, "getUrl(...)");
         isNextUrlAppAssets = StringExtKt.startsWith(nextUrl, "https://appassets.androidplatform.net/", false);
      }

      // Back is also suppressed when the current url is an app-assets page and the history holds
      // more than one entry.
      boolean count = StringExtKt.startsWith(url, "https://appassets.androidplatform.net/", false) && backForwardList.getSize() != 1;
      return new Pair(webView.canGoBack() && !isFirstPageBlank && !count, webView.canGoForward() && !isNextUrlAppAssets);
   }

   /**
    * Valid element indexes run from 0 to size - 1. Example: with size 3, index 3 throws and index
    * 2 passes; with size 0 every index throws.
    */
   public static final void checkElementIndex(int index, int size) {
      if (index < 0 || index >= size) {
         throw new IndexOutOfBoundsException(PairMessageText.formatPair(index, size, "index: ", ", size: "));
      }
   }

   /**
    * Unlike checkElementIndex, index == size is allowed, which is the insertion point at the end.
    * With size 3, index 3 passes and 4 throws.
    */
   public static final void checkPositionIndex(int index, int size) {
      if (index < 0 || index > size) {
         throw new IndexOutOfBoundsException(PairMessageText.formatPair(index, size, "index: ", ", size: "));
      }
   }

   /**
    * Out-of-bounds ends are reported as IndexOutOfBoundsException before the order check, which
    * throws IllegalArgumentException. startIndex == endIndex is accepted as an empty range.
    */
   public static final void checkRangeBounds(int startIndex, int endIndex, int size) {
      if (startIndex < 0 || endIndex > size) {
         throw new IndexOutOfBoundsException(StringBuilders.start("fromIndex: ", startIndex, ", toIndex: ", endIndex, ", size: ").append(size).toString());
      } else if (startIndex > endIndex) {
         throw new IllegalArgumentException(PairMessageText.formatPair(startIndex, endIndex, "fromIndex: ", " > toIndex: "));
      }
   }

   /**
    * Size 0 returns the shared EmptyList and size 1 a new single-element list. Larger lists are
    * trimmed and the same mutable instance is returned, so later changes by the caller are visible
    * through the result.
    */
   public static final List compactList(ArrayList $this$compactList) {
      Intrinsics.checkNotNullParameter($this$compactList, "<this>");
      switch ($this$compactList.size()) {
         case 0:
            return EmptyList.a;
         case 1:
            return AppUtils.singletonListOf(CollectionsKt.first($this$compactList));
         default:
            $this$compactList.trimToSize();
            return $this$compactList;
      }
   }

   /**
    * Clamps the packed point's x (high half) into the width range and y (low half) into the height
    * range, then repacks them. Example: width 0..100 with x = 150 gives x = 100.
    */
   public static final long coerceInto(long $this$coerceInto, long other) {
      return MessageFactory.packInts(RangeUtils.coerceIn((int)(other >> 32), ConstraintValues.getMinWidth($this$coerceInto), ConstraintValues.getMaxWidth($this$coerceInto)), RangeUtils.coerceIn((int)(other & 4294967295L), ConstraintValues.getMinHeight($this$coerceInto), ConstraintValues.getMaxHeight($this$coerceInto)));
   }

   /**
    * Clamps each of the four bounds of the given constraints into the receiver's ranges. Example:
    * receiver width 0..100 with constraints width 50..200 gives 50..100. Clamping keeps min <=
    * max, so createConstraints accepts the result.
    */
   public static final long constrainToRange(long $this$constrainToRange, long constraints) {
      return createConstraints(RangeUtils.coerceIn(ConstraintValues.getMinWidth(constraints), ConstraintValues.getMinWidth($this$constrainToRange), ConstraintValues.getMaxWidth($this$constrainToRange)), RangeUtils.coerceIn(ConstraintValues.getMaxWidth(constraints), ConstraintValues.getMinWidth($this$constrainToRange), ConstraintValues.getMaxWidth($this$constrainToRange)), RangeUtils.coerceIn(ConstraintValues.getMinHeight(constraints), ConstraintValues.getMinHeight($this$constrainToRange), ConstraintValues.getMaxHeight($this$constrainToRange)), RangeUtils.coerceIn(ConstraintValues.getMaxHeight(constraints), ConstraintValues.getMinHeight($this$constrainToRange), ConstraintValues.getMaxHeight($this$constrainToRange)));
   }

   public static final int coerceHeight(int h, long constraints) {
      return RangeUtils.coerceIn(h, ConstraintValues.getMinHeight(constraints), ConstraintValues.getMaxHeight(constraints));
   }

   public static final int coerceWidth(int w, long constraints) {
      return RangeUtils.coerceIn(w, ConstraintValues.getMinWidth(constraints), ConstraintValues.getMaxWidth(constraints));
   }

   /**
    * The mapping relies on Variance's declaration order (ordinal 0, 1, 2). Reordering that enum
    * would silently change the result.
    */
   public static final TypeVariance toTypeVariance(Variance $this$toTypeVariance) {
      switch ($this$toTypeVariance.ordinal()) {
         case 0:
            return TypeVariance.INV;
         case 1:
            return TypeVariance.IN;
         case 2:
            return TypeVariance.OUT;
         default:
            throw new NoWhenBranchMatchedException();
      }
   }

   public static final ValueArray copyList(ValueArray $this$copyList) {
      ValueArray copy = $this$copyList.createEmpty();
      int i = 0;

      for(int size = copy.getSize(); i < size; ++i) {
         copy.put($this$copyList.get(i), i);
      }

      return copy;
   }

   // Packs the bounds into one long; the two lowest bits select how many bits each dimension gets.
   public static final long createConstraintsPacked(int minWidth, int maxWidth, int minHeight, int maxHeight) {
      // An unbounded maximum cannot size the field, so the minimum decides how many bits that
      // dimension needs.
      int size = maxHeight != Integer.MAX_VALUE ? maxHeight : minHeight;
      int sizeBits = bitsForSize(size);
      int size2 = maxWidth != Integer.MAX_VALUE ? maxWidth : minWidth;
      int size2Bits = bitsForSize(size2);
      // Each pair of min/max fields has 31 bits to share. Example: width 70000 needs 18 bits and
      // height 20000 needs 15; 33 > 31, so this throws.
      if (sizeBits + size2Bits > 31) {
         throw new IllegalArgumentException(Concat.join("Can't represent a width of ", size2, " and height of ", size, " in Constraints"));
      } else {
         // The stored maximum is max + 1, and Integer.MAX_VALUE maps to 0. MAX_VALUE + 1 wraps
         // negative, the arithmetic shift yields all ones, and its complement masks the value to
         // 0.
         int widthCode = maxWidth + 1 & ~(maxWidth + 1 >> 31);
         int heightCode = maxHeight + 1 & ~(maxHeight + 1 >> 31);
         byte code;
         switch (size2Bits) {
            case 15:
               code = 1;
               break;
            case 16:
               code = 2;
               break;
            case 18:
               code = 3;
               break;
            default:
               code = 0;
         }

         // The width's bit size selects code 0, 1, 2 or 3, which give offsets 0, 2, 3 and 5. With
         // a 13-bit width, minHeight starts at bit 15 and the height maximum at bit 46.
         int offset = ((code & 2) >> 1) * 3 + ((code & 1) << 1);
         // Layout: code in bits 0-1, minWidth from bit 2, minHeight from offset + 15, width
         // maximum from bit 33, height maximum from offset + 46. Example: (0, 100, 0, 200) gives
         // 101 << 33 | 201 << 46.
         return (long)widthCode << 33 | (code | (long)minWidth << 2) | (long)minHeight << offset + 15 | (long)heightCode << offset + 46;
      }
   }

   public static final SecondaryCandidate asValueOrNull(Element $this$asValueOrNull) {
      if ($this$asValueOrNull instanceof CandidateHolder) {
         ;
      }

      return null;
   }

   /**
    * Calls onAction on each listener in Registry.entries in list order. A listener that throws
    * stops the remaining ones.
    */
   public static void notifyActionListeners(String url) {
      Action whatsNew = Action.CLICK;
      Component observable = Component.BROWSER_DOMAINS;
      Iterator iterator = ((ArrayList)Registry.entries).iterator();

      while(iterator.hasNext()) {
         ActionListener listener = (ActionListener)iterator.next();
         listener.onAction();
      }

   }

   public static final ViewParent findViewParent(View $this$findViewParent) {
      ViewParent parent = $this$findViewParent.getParent();
      if (parent != null) {
         return parent;
      } else {
         // Falls back to a parent kept in the view's tag.
         Object tag = $this$findViewParent.getTag(2131297690);
         // Returns null when the tag is absent or holds something that is not a ViewParent.
         return tag instanceof ViewParent ? ((ViewParent)tag) : null;
      }
   }

   /**
    * Using getMin and getMax makes a reversed selection, where the anchor is after the cursor,
    * yield the same text as a forward one; a collapsed cursor yields an empty string.
    */
   public static final AnnotatedString selectedText(TextFieldValue $this$selectedText) {
      return $this$selectedText.a.subSequence(TextRangeUtils.getMin($this$selectedText.b), TextRangeUtils.getMax($this$selectedText.b));
   }

   public CommonUtilsKt() {
   }
}
