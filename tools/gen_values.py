#!/usr/bin/env python3
"""Writes res/values (ids, strings, colors, dimens, styles, attrs, public), res/anim and the
placeholder drawables from the names collect_r.py found.
usage: gen_values.py <names.json> <res dir>"""
import json, os, struct, sys, zlib

names = json.load(open(sys.argv[1])); RES = sys.argv[2]
def w(path, text):
    p = os.path.join(RES, path); os.makedirs(os.path.dirname(p), exist_ok=True)
    open(p, 'w', encoding='utf-8').write(text)
def wb(path, data):
    p = os.path.join(RES, path); os.makedirs(os.path.dirname(p), exist_ok=True)
    open(p, 'wb').write(data)
HEAD = '<?xml version="1.0" encoding="utf-8"?>\n<resources>\n'
TAIL = '</resources>\n'

# ids: every R.id the code names, plus the library ids the first commit pins (androidx/lifecycle/*/R$id)
PINNED_IDS = {'view_tree_lifecycle_owner': '0x7f0906e3', 'view_tree_saved_state_registry_owner': '0x7f0906e4',
              'view_tree_view_model_store_owner': '0x7f0906e5',
              'tv_toast': '0x7f090660'}  # com/talrera/compose/R$id (ToastUtil)
ids = sorted(set(names['id']) | set(PINNED_IDS))
w('values/ids.xml', HEAD + ''.join(f'    <item type="id" name="{n}"/>\n' for n in ids) + TAIL)

# strings: neutral placeholder text with as many arguments as the callers pass
def esc(s): return s.replace("'", "\\'")
out = []
for n in sorted(names['string']):
    if n == 'app_name':
        out.append('    <string name="app_name">Claw Machine</string>\n'); continue
    k = names['string_args'].get(n, 0)
    args = ' '.join(f'%{i}$s' for i in range(1, k + 1))
    text = '文字' + (' ' + args if args else '')
    out.append(f'    <string name="{n}">{esc(text)}</string>\n')
w('values/strings.xml', HEAD + ''.join(out) + TAIL)

# colours: distinct, mid-dark hues (used as text colours and backgrounds)
PALETTE = ['#FF1E88E5', '#FFE53935', '#FF43A047', '#FFFB8C00', '#FF8E24AA', '#FF00897B', '#FF6D4C41',
           '#FF3949AB', '#FFD81B60', '#FF7CB342', '#FF5E35B1', '#FF00ACC1', '#FFF4511E', '#FF546E7A',
           '#FFC0CA33', '#FF039BE5', '#FF8D6E63', '#FF757575', '#FFFFB300', '#FF26A69A']
w('values/colors.xml', HEAD + ''.join(f'    <color name="{n}">{PALETTE[i % len(PALETTE)]}</color>\n'
                                      for i, n in enumerate(sorted(names['color']))) + TAIL)

# dimens: small spacings/sizes
w('values/dimens.xml', HEAD + ''.join(f'    <dimen name="{n}">{6 + (i * 2) % 14}dp</dimen>\n'
                                      for i, n in enumerate(sorted(names['dimen']))) + TAIL)

# styles: the app theme and the dialog styles the code names
st = ['    <style name="AppTheme" parent="Theme.AppCompat.Light.NoActionBar">\n'
      '        <item name="colorPrimary">#FF1E88E5</item>\n'
      '        <item name="colorPrimaryDark">#FF1565C0</item>\n'
      '        <item name="colorAccent">#FFE53935</item>\n'
      '    </style>\n']
for n in sorted(names['style']):
    st.append(f'    <style name="{n}" parent="Theme.AppCompat.Light.Dialog">\n'
              '        <item name="android:windowNoTitle">true</item>\n'
              '        <item name="windowNoTitle">true</item>\n'
              '        <item name="android:windowBackground">@android:color/transparent</item>\n'
              '        <item name="android:backgroundDimEnabled">true</item>\n'
              '    </style>\n')
w('values/styles.xml', HEAD + ''.join(st) + TAIL)

# attrs read by CoinTextView.kt and GameControlView.kt (com.talrera.voicebroadcast.R.styleable)
w('values/attrs.xml', HEAD + '''    <declare-styleable name="CoinTextView">
        <attr name="coinBgColor" format="color"/>
        <attr name="coinCornerRadius" format="dimension"/>
        <attr name="coinGradientEndColor" format="color"/>
        <attr name="coinGradientOrientation" format="integer"/>
        <attr name="coinGradientStartColor" format="color"/>
        <attr name="coinNumber" format="string"/>
        <attr name="coinNumberSize" format="dimension"/>
        <attr name="coinPaddingHorizontal" format="dimension"/>
        <attr name="coinPaddingVertical" format="dimension"/>
        <attr name="coinSuffix" format="string"/>
        <attr name="coinTextColor" format="color"/>
        <attr name="coinTextSize" format="dimension"/>
        <attr name="coinUseGradient" format="boolean"/>
    </declare-styleable>
    <declare-styleable name="GameControlView">
        <attr name="isFull" format="boolean"/>
    </declare-styleable>
''' + TAIL)

# anims: aa (result text), ac/ad (loading spinners)
ANIMS = {
 'aa': '''<set xmlns:android="http://schemas.android.com/apk/res/android" android:fillAfter="true">
    <scale android:duration="300" android:fromXScale="0.3" android:fromYScale="0.3" android:toXScale="1.0"
        android:toYScale="1.0" android:pivotX="50%" android:pivotY="50%"/>
    <alpha android:duration="300" android:fromAlpha="0.0" android:toAlpha="1.0"/>
</set>
''',
 'ac': '''<rotate xmlns:android="http://schemas.android.com/apk/res/android" android:duration="1000"
    android:fromDegrees="0" android:toDegrees="360" android:pivotX="50%" android:pivotY="50%"
    android:repeatCount="-1"/>
''',
 'ad': '''<rotate xmlns:android="http://schemas.android.com/apk/res/android" android:duration="1000"
    android:fromDegrees="360" android:toDegrees="0" android:pivotX="50%" android:pivotY="50%"
    android:repeatCount="-1"/>
'''}
for n in names.get('anim', {}):
    w(f'anim/{n}.xml', '<?xml version="1.0" encoding="utf-8"?>\n' + ANIMS.get(n, ANIMS['aa']))

# drawables: one solid shape each; PNG where the code decodes a bitmap, GIF where Glide loads asGif()
def png(rgb, size=48):
    raw = b''.join(b'\x00' + bytes(rgb) * size for _ in range(size))
    def chunk(t, d): return struct.pack('>I', len(d)) + t + d + struct.pack('>I', zlib.crc32(t + d) & 0xffffffff)
    return (b'\x89PNG\r\n\x1a\n' + chunk(b'IHDR', struct.pack('>IIBBBBB', size, size, 8, 2, 0, 0, 0))
            + chunk(b'IDAT', zlib.compress(raw)) + chunk(b'IEND', b''))
def gif(rgb):
    # 1x1 GIF89a, one colour
    return (b'GIF89a\x01\x00\x01\x00\x80\x00\x00' + bytes(rgb) + b'\x00\x00\x00'
            + b'\x2c\x00\x00\x00\x00\x01\x00\x01\x00\x00\x02\x02\x44\x01\x00\x3b')
FILLS = ['#FFBBDEFB', '#FFFFCDD2', '#FFC8E6C9', '#FFFFE0B2', '#FFE1BEE7', '#FFB2DFDB', '#FFD7CCC8',
         '#FFC5CAE9', '#FFF8BBD0', '#FFDCEDC8', '#FFD1C4E9', '#FFB2EBF2', '#FFFFCCBC', '#FFCFD8DC',
         '#FFF0F4C3', '#FFB3E5FC', '#FFFFF9C4', '#FFE0E0E0']
def rgb_of(c): return [int(c[i:i + 2], 16) for i in (3, 5, 7)]
BITMAPS = {'jj', 'app_launcher'}       # BitmapFactory.decodeResource (ShareDialog)
GIFS = {'wx', 'x9'}                    # Glide asGif()
CARRIERS = ['sf', 'yto', 'zto', 'sto', 'yd', 'jd', 'ems', 'htky', 'yzpy', 'dbl']  # LogisticsActivity getIdentifier
drawables = sorted(set(names['drawable']) | {'app_launcher'} | {'exp_' + c for c in CARRIERS})
for i, n in enumerate(drawables):
    c = FILLS[i % len(FILLS)]
    for ext in ('xml', 'png', 'gif'):
        p = os.path.join(RES, 'drawable', f'{n}.{ext}')
        if os.path.exists(p): os.remove(p)
    if n in BITMAPS or n.startswith('exp_'):
        wb(f'drawable/{n}.png', png(rgb_of(c)))
    elif n in GIFS:
        wb(f'drawable/{n}.gif', gif(rgb_of(c)))
    else:
        # its own colour; a stroke when selected/checked/activated, darker when pressed, grey when disabled
        w(f'drawable/{n}.xml', f'''<?xml version="1.0" encoding="utf-8"?>
<selector xmlns:android="http://schemas.android.com/apk/res/android">
    <item android:state_enabled="false"><shape><solid android:color="#FFBDBDBD"/><size android:width="24dp" android:height="24dp"/></shape></item>
    <item android:state_pressed="true"><shape><solid android:color="#FF90A4AE"/><size android:width="24dp" android:height="24dp"/></shape></item>
    <item android:state_selected="true"><shape><solid android:color="{c}"/><stroke android:width="3dp" android:color="#FFE65100"/><size android:width="24dp" android:height="24dp"/></shape></item>
    <item android:state_checked="true"><shape><solid android:color="{c}"/><stroke android:width="3dp" android:color="#FF1B5E20"/><size android:width="24dp" android:height="24dp"/></shape></item>
    <item android:state_activated="true"><shape><solid android:color="{c}"/><stroke android:width="3dp" android:color="#FF4A148C"/><size android:width="24dp" android:height="24dp"/></shape></item>
    <item><shape><solid android:color="{c}"/><size android:width="24dp" android:height="24dp"/></shape></item>
</selector>
''')
